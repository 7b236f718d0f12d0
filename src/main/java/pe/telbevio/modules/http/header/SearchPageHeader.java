/*
 * Sends IdCicLec, a page value kept as a String and a search term Bus through Gson, on top of the
 * inherited IdPerLog and TK.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class SearchPageHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;
    @SerializedName("Pag")
    private String pag;
    @SerializedName("Bus")
    private String bus;

    public SearchPageHeader(String idCicLec, String pag, String IdPerLog, String TK) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.pag = pag;
        // The constructor sets Bus to an empty string, and nothing in this class changes it, so
        // every instance sends an empty search term.
        this.bus = "";
    }

    @Override
    public final String toString(){
        // Pag is a String here, so both Gson and this text write it in quotes, unlike the int page
        // in PageQueryHeader.
        return "\n"+
                "            \"IdCicLec\":\""+this.idCicLec+"\",\n"+
                "            \"Pag\":\""+this.pag+"\",\n"+
                "            \"Bus\":\""+this.bus+"\",\n"+
                "            \"IdPerLog\":\""+this.IdPerLog+"\",\n"+
                "            \"TK\":\""+this.TK+"\",\n"+
                "        ";

    }
}
