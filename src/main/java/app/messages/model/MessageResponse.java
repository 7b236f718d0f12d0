/*
 * Response envelope adding the "Resultado" object, parsed as a MessageList, to what ApiResponse
 * carries.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class MessageResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private MessageList results;

    public MessageList getResults() {
        return this.results;
    }
}
