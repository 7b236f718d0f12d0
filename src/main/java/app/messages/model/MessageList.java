/*
 * Gson model for one page of messages: the "ListMen" array plus the "CantPag" page count.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageList {
    @SerializedName("ListMen")
    @Expose
    private List<Message2> messages;

    @SerializedName("CantPag")
    @Expose
    private int pages;

    public List<Message2> getMessages() {
        return messages;
    }

    public int getPages() {
        return pages;
    }
}
