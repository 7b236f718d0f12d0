/*
 * Sends a page number, a user code under CodUsu and a FecIni/FecFin range through Gson, beside the
 * inherited IdPerLog and TK.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PageQueryHeader extends BaseHeader {

    /**
     * Because pag is an int, Gson writes Pag as a number, while toString quotes it, so page 3
     * appears as "Pag":"3" in the text form.
     */
    @SerializedName("Pag")
    private int pag;
    @SerializedName("CodUsu")
    private String cod;
    @SerializedName("FecIni")
    private String fecIni;
    @SerializedName("FecFin")
    private String fecEnd;

    /**
     * The page number is the last argument even though it is assigned first; the Java field fecEnd
     * maps to the FecFin key.
     */
    public PageQueryHeader(String cod, String fecIni, String fecEnd, String IdPerLog, String TK, int pag) {
        super(IdPerLog, TK);
        this.pag = pag;
        this.cod = cod;
        this.fecIni = fecIni;
        this.fecEnd = fecEnd;
    }

    @Override
    public final String toString(){
        return "\n"+
                "            \"FecIni\":\""+fecIni+"\",\n"+
                "             \"FecFin\":\""+fecEnd+"\",\n"+
                "            \"Pag\":\""+pag+"\",\n"+
                "            \"CodUsu\":\""+cod+"\",\n"+
                "             \"IdPerLog\":\""+ IdPerLog+"\",\n"+
                "            \"TK\":\""+ TK +"\"\n"+
                "        ";
    }

}
