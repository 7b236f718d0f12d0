/*
 * Carries a chat message request body. Gson writes each field under its SerializedName key, next
 * to the IdPerLog and TK fields inherited from BaseHeader and set through the super constructor.
 * toString prints every field, the inherited ones last, as quoted name=value pairs for logging.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ChatHeader4 extends BaseHeader {

    @SerializedName("title")
    String title;
    @SerializedName("message")
    String message;
    @SerializedName("typeChat")
    String typeChat;
    @SerializedName("from")
    String from;
    @SerializedName("userFrom")
    String userFrom;
    @SerializedName("idGroup")
    String idGroup;
    @SerializedName("to")
    String to;

    /**
     * The two base values come first and the message fields follow. All nine parameters are
     * Strings, so swapping two of them still compiles but sends those values under the wrong keys.
     */
    public ChatHeader4(
            String idPerLog, String tk, String title, String message, String typeChat,
            String from, String userFrom, String idGroup, String to
    ) {
        super(idPerLog, tk);
        this.title = title;
        this.message = message;
        this.typeChat = typeChat;
        this.from = from;
        this.userFrom = userFrom;
        this.idGroup = idGroup;
        this.to = to;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        // A null field prints as the text null inside quotes, because StringBuilder.append writes
        // a null String as "null".
        stb.append("ChatHeader{")
                .append("\"title\"=\"").append(title).append('\"')
                .append(", \"message\"=\"").append(message).append('\"')
                .append(", \"typeChat\"=\"").append(typeChat).append('\"')
                .append(", \"from\"=\"").append(from).append('\"')
                .append(", \"userFrom\"=\"").append(userFrom).append('\"')
                .append(", \"idGroup\"=\"").append(idGroup).append('\"')
                .append(", \"to\"=\"").append(to).append('\"')
                .append(", \"IdPerLog\"=\"").append(IdPerLog).append('\"')
                .append(", \"TK\"=\"").append(TK).append('\"')
                .append('}');
        return stb.toString();
    }
}
