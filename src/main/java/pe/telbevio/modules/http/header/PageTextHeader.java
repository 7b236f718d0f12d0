/*
 * Request header that sends a Tex string with a Pag number, plus the IdPerLog and TK held by
 * BaseHeader.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PageTextHeader extends BaseHeader {

    /**
     * Starts at 1 and nothing in the class changes it, so every instance sends Pag as the JSON
     * number 1.
     */
    @SerializedName("Pag")
    private int pag = 1;

    @SerializedName("Tex")
    private String text;

    public PageTextHeader(String text, String IdPerLog, String TK) {
        super(IdPerLog, TK);
        this.text = text;
    }

    @Override
    public final String toString() {
        // Prints Pag inside quotes, as "1", even though Gson sends it as a number.
        return new StringBuilder("\n            ")
                .append("\"Pag\":\"").append(pag).append("\",\n            ")
                .append("\"Tex\":\"").append(text).append("\",\n              ")
                .append("\"IdPerLog\":\"").append(IdPerLog).append("\",\n            ")
                .append("\"TK\":\"").append(TK).append("\"\n        ")
                .toString();
    }
}
