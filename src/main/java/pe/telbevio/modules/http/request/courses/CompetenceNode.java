/*
 * Holds one node of a tree read from JSON. idComCur is the node's own key and idComCurPad is its
 * parent's key, and CompetenceTree matches the two to walk up the tree. Nodes sort by ord.
 * instance makes a field-by-field copy, so changing details on the copy leaves the listed node as
 * it was. The static getXxxOf helpers read fields directly, while getCom and getDetails swap a
 * null for an empty string.
 */
package pe.telbevio.modules.http.request.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetenceNode
        implements Comparable<CompetenceNode> {

    @SerializedName("IdComCur")
    @Expose
    private String idComCur;

    @SerializedName("IdCicLec")
    @Expose
    private String idCicLec;

    @SerializedName("IdCurAsi")
    @Expose
    private String idCurAsi;

    @SerializedName("IdComCurPad")
    @Expose
    private String idComCurPad;

    @SerializedName("IdRai")
    @Expose
    private String idRai;

    @SerializedName("Per")
    @Expose
    private String per;

    @SerializedName("Niv")
    @Expose
    private int niv;

    @SerializedName("Com")
    @Expose
    private String com;

    @SerializedName("Abr")
    @Expose
    private String abr;

    @SerializedName("Ley")
    @Expose
    private String ley;

    @SerializedName("Pes")
    @Expose
    private int pes;

    @SerializedName("Ord")
    @Expose
    private int ord;

    private String details;

    /**
     * Sorts ascending by ord: ord 2 against ord 5 gives a negative result, so the first node comes
     * first, and equal ord values compare as 0.
     */
    @Override
    public int compareTo(CompetenceNode o) {

        return Integer.compare(this.getOrd(), o.getOrd());
    }

    public CompetenceNode(
            String idComCur,
            String idCicLec,
            String idCurAsi,
            String idComCurPad,
            String idRai,
            String per,
            int niv,
            String com,
            String abr,
            String ley,
            int pes,
            int ord,
            String details) {

        this.idComCur = idComCur;
        this.idCicLec = idCicLec;
        this.idCurAsi = idCurAsi;
        this.idComCurPad = idComCurPad;
        this.idRai = idRai;
        this.per = per;
        this.niv = niv;
        this.com = com;
        this.abr = abr;
        this.ley = ley;
        this.pes = pes;
        this.ord = ord;
        this.details = details;
    }

    /**
     * Reads the raw field, so unlike getCom it can return null and leaves the field unchanged.
     */
    public static String getComOf(CompetenceNode node) {

        return node.com;
    }

    public static String getIdComCurOf(CompetenceNode node) {

        return node.idComCur;
    }

    public static String getIdComCurPadOf(CompetenceNode node) {

        return node.idComCurPad;
    }

    public static int getNivOf(CompetenceNode node) {

        return node.niv;
    }

    public String getAbr() {

        return abr;
    }

    /**
     * Replaces a null com with "" and stores it, so later reads, including getComOf, also see the
     * empty string.
     */
    public String getCom() {

        if (com == null) {

            com = "";
        }

        return com;
    }

    public String getDetails() {

        if (details == null) {

            details = "";
        }

        return details;
    }

    public String getIdCicLec() {

        return idCicLec;
    }

    public String getIdComCur() {

        return idComCur;
    }

    public String getIdComCurPad() {

        return idComCurPad;
    }

    public String getIdCurAsi() {

        return idCurAsi;
    }

    public String getIdRai() {

        return idRai;
    }

    public String getLey() {

        return ley;
    }

    public int getNiv() {

        return niv;
    }

    public int getOrd() {

        return ord;
    }

    public String getPer() {

        return per;
    }

    public int getPes() {

        return pes;
    }

    /**
     * Strings are immutable, so sharing them keeps the copy independent: setDetails on the copy
     * does not affect this node.
     */
    public CompetenceNode instance() {

        return new CompetenceNode(
                this.idComCur,
                this.idCicLec,
                this.idCurAsi,
                this.idComCurPad,
                this.idRai,
                this.per,
                this.niv,
                this.com,
                this.abr,
                this.ley,
                this.pes,
                this.ord,
                this.details
        );
    }

    public void setDetails(String details) {

        this.details = details;
    }
}
