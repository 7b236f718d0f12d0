/*
 * Builds a request body for Gson to serialize: callers fill it through setters, and the file list
 * under ListArc is created on first access. The Boolean and Integer fields use wrapper types, so
 * they stay null when never set.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubmissionRequest {

    @Expose
    @SerializedName("Det")
    private String det;

    @Expose
    @SerializedName("IdFicSinRes")
    private String idFicSin;

    @Expose
    @SerializedName("IdForPre")
    private String idForPre;

    @Expose
    @SerializedName("Pre")
    private String pre;

    /**
     * Wrapper types keep null distinct from false or 0. With Gson's default settings, a null field
     * is left out of the serialized JSON.
     */
    @Expose
    @SerializedName("Res")
    private Boolean res;

    @Expose
    @SerializedName("TieDet")
    private Boolean tieDet;

    @Expose
    @SerializedName("TieArc")
    private Boolean tieArc;

    @Expose
    @SerializedName("ListArc")
    private List<ArchiveFile> arc;

    @Expose
    @SerializedName("Pos")
    private Integer pos;


    /**
     * Creates and stores an empty ArrayList on the first call, so callers can add ArchiveFile
     * items to the returned list directly and they become part of this request. Later calls return
     * that same list.
     */
    public List<ArchiveFile> getArc() {
        if (arc == null) {
            arc = new ArrayList<>();
        }
        return arc;
    }

    public String getDet() {
        return det;
    }

    public String getIdFicSin() {
        return idFicSin;
    }

    public String getIdForPre() {
        return idForPre;
    }

    public Integer getPos() {
        return pos;
    }

    public String getPre() {
        return pre;
    }

    public Boolean getRes() {
        return res;
    }

    public Boolean getTieArc() {
        return tieArc;
    }

    public Boolean getTieDet() {
        return tieDet;
    }

    public void setArc(List<ArchiveFile> arc) {
        this.arc = arc;
    }

    public void setDet(String det) {
        this.det = det;
    }

    public void setIdFicSin(String idFicSin) {
        this.idFicSin = idFicSin;
    }

    public void setIdForPre(String idForPre) {
        this.idForPre = idForPre;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public void setRes(Boolean res) {
        this.res = res;
    }

    public void setTieDet(Boolean tieDet) {
        this.tieDet = tieDet;
    }
}
