/*
 * Sends a page number, a text and IdCicLec together with BaseHeader's IdPerLog and TK; it does not
 * log on construction.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PageTextHeader2 extends BaseHeader {

    /**
     * pag is an int, so Gson writes it as a JSON number, e.g. "Pag":3.
     */
    @SerializedName("Pag")
    private int pag;

    @SerializedName("Tex")
    private String text;

    @SerializedName("IdCicLec")
    private String idCicLec;


    public PageTextHeader2(int pag, String text, String idCicLec, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.pag = pag;
        // text is stored as given, and Gson writes a null under Tex only if its serialization
        // settings include nulls.
        this.text = text;
        this.idCicLec = idCicLec;
    }

    @Override
    public final String toString() {
        // The text differs from the JSON body: pag is quoted here, so 3 appears as "Pag":"3", and
        // no braces surround the keys.
        return "\n" +
                "            \"Pag\":\"" + pag + "\",\n" +
                "            \"Tex\":\"" + text + "\",\n" +
                "            \"IdCicLec\":\"" + idCicLec + "\",\n" +
                "            \"IdPerLog\":\"" + IdPerLog + "\",\n" +
                "            \"TK\":\"" + TK + "\"\n" +
                "        ";
    }

}
