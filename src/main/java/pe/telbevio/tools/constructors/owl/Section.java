/*
 * Describes one section and its grade, mapped from JSON keys through Gson annotations, with a
 * local isTut flag that no JSON key fills. Sorting a list of sections orders them by gradDCN
 * alone.
 */
package pe.telbevio.tools.constructors.owl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Section implements Comparable<Section> {
    @SerializedName("IdSec")
    @Expose
    private String idSec;
    @SerializedName("Sec")
    @Expose
    private String nameSec;
    @SerializedName("IdGra")
    @Expose
    private String idGrade;
    @SerializedName("Gra")
    @Expose
    private String nameGrade;
    @SerializedName("GraDCN")
    @Expose
    private int gradDCN;
    @SerializedName("Ord")
    @Expose
    private int ord;
    boolean isTut = false;

    public Section(String idSec, String nameSec, String idGrade, String nameGrade, int gradDCN, int ord) {
        this.idSec = idSec;
        this.nameSec = nameSec;
        this.idGrade = idGrade;
        this.nameGrade = nameGrade;
        this.gradDCN = gradDCN;
        this.ord = ord;
    }

    public int getGradDCN() {
        return gradDCN;
    }

    public String getIdGrade() {
        return idGrade;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getNameGrade() {
        return nameGrade;
    }

    public String getNameSec() {
        return nameSec;
    }

    public int getOrd() {
        return ord;
    }

    public boolean isTut() {
        return isTut;
    }

    public void setGradDCN(int gradDCN) {
        this.gradDCN = gradDCN;
    }

    public void setIdGrade(String idGrade) {
        this.idGrade = idGrade;
    }

    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    public void setNameGrade(String nameGrade) {
        this.nameGrade = nameGrade;
    }

    public void setNameSec(String nameSec) {
        this.nameSec = nameSec;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setTut(boolean tut) {
        isTut = tut;
    }
    /**
     * Ascending by gradDCN, e.g. 2 before 5; ord and the ids are ignored, so two sections with
     * equal gradDCN compare as 0 and keep their relative order under a stable sort.
     * Integer.compare gives the sign without the overflow a plain subtraction could hit.
     */
    @Override
    public int compareTo(Section o) {
        return Integer.compare(gradDCN, o.getGradDCN());
    }
}
