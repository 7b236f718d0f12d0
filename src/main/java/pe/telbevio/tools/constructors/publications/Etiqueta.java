/*
 * Holds one label read from JSON via Gson, whose idEti, cat, abr and ord have no setters and so
 * stay as constructed, plus a select flag that only setSelect changes.
 */
package pe.telbevio.tools.constructors.publications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Etiqueta implements Comparable<Etiqueta> {
    @SerializedName("IdEti")
    @Expose
    private String idEti;
    @SerializedName("Cat")
    @Expose
    private String cat;
    @SerializedName("Abr")
    @Expose
    private String abr;
    @SerializedName("Ord")
    @Expose
    private int ord;
    boolean select = false;

    public Etiqueta(String idEti, String cat, String abr, int ord) {
        this.idEti = idEti;
        this.cat = cat;
        this.abr = abr;
        this.ord = ord;
    }

    public String getAbr() {
        return abr;
    }

    public String getCat() {
        return cat;
    }

    public String getIdEti() {
        return idEti;
    }

    public int getOrd() {
        return ord;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Ascending by ord; labels with equal ord compare as 0.
     */
    @Override
    public int compareTo(Etiqueta o) {
        return Integer.compare(getOrd(),o.getOrd());
    }
}
