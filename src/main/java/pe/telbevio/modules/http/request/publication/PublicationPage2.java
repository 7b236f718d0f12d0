/*
 * Gson target for one page of a paged publication list, held in the Resultado field of
 * PublicationPageResponse: the PagAct, TotPag and TotPub counters plus the Publicaciones list of
 * PublicationManagementAcademic items.
 */
package pe.telbevio.modules.http.request.publication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;

public class PublicationPage2 {

    /**
     * The three counters are int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("PagAct")
    @Expose
    int pagAct;

    /**
     * Stays null when Publicaciones is absent and becomes an empty list for [], so callers that
     * iterate it must handle both cases.
     */
    @SerializedName("Publicaciones")
    @Expose
    List<PublicationManagementAcademic> publications;

    @SerializedName("TotPag")
    @Expose
    int totPag;

    @SerializedName("TotPub")
    @Expose
    int totPub;

    public int getPagAct() {
        return pagAct;
    }

    public List<PublicationManagementAcademic> getPublications() {
        return publications;
    }

    public int getTotPag() {
        return totPag;
    }

    public int getTotPub() {
        return totPub;
    }

    public void setPagAct(int pagAct) {
        this.pagAct = pagAct;
    }

    public void setPublications(List<PublicationManagementAcademic> publications) {
        this.publications = publications;
    }

    public void setTotPag(int totPag) {
        this.totPag = totPag;
    }

    public void setTotPub(int totPub) {
        this.totPub = totPub;
    }
}
