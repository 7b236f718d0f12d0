/*
 * Describes a school with its id, name, tag, three links and two feature flags, and maps each
 * field to a JSON key through Gson's SerializedName so instances can be read from or written to
 * JSON. The Expose marks matter only when Gson is built to exclude fields without them.
 * Implementing Serializable lets instances go through Java serialization as well.
 */
package pe.telbevio.tools.constructors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class School implements Serializable {
    @SerializedName("inIdColegio")
    @Expose
    private Integer id;
    @SerializedName("stNombre")
    @Expose
    private String name;
    @SerializedName("stTag")
    @Expose
    private String tag;
    @SerializedName("stEnlaceSianet1")
    @Expose
    private String url1;
    @SerializedName("stEnlaceSianet2")
    @Expose
    private String url2;
    @SerializedName("stEnlaceSianet3")
    @Expose
    private String url3;
    @SerializedName("boFacturacionElectronica")
    @Expose
    private boolean facElectronic;
    @SerializedName("boMostrarDeudas")
    @Expose
    private boolean showDebit;

    /**
     * The boolean arguments come debt display first, then electronic invoicing, the reverse of the
     * field order, so swapping them at a call site silently switches the two flags. id stays null
     * here.
     */
    public School(String name, String tag, String url1, String url2, String url3, boolean showDeudas, boolean fatElectronica) {
        this.name = name;
        this.tag = tag;
        this.url1 = url1;
        this.url2 = url2;
        this.url3 = url3;
        this.facElectronic = fatElectronica;
        this.showDebit = showDeudas;
    }

    public School(int id, String name, String tag, String url1, String url2, String url3, boolean showDeudas, boolean fatElectronica) {
        this(name, tag, url1, url2, url3, showDeudas, fatElectronica);
        this.id = id;
    }


    public School() {
        this.showDebit = false;
        this.facElectronic = false;
    }

    /**
     * Unboxes the Integer id, so it throws NullPointerException while id is still null, as after
     * the seven-argument or empty constructor without a call to setId.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public boolean isFacElectronic() {
        return facElectronic;
    }

    public boolean isShowDebit() {
        return showDebit;
    }

    public void setFacElectronic(boolean facElectronic) {
        this.facElectronic = facElectronic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowDebit(boolean showDebit) {
        this.showDebit = showDebit;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }
}
