/*
 * Holds four strings, name, apePat, apeMat and code, that Gson maps from the keys Nom, ApePat,
 * ApeMat and Cod; each has a plain getter and setter with no checks.
 */
package pe.telbevio.tools.constructors.publications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PeopleTo {
    @SerializedName("Nom")
    @Expose
    private String name;
    @SerializedName("ApePat")
    @Expose
    private String apePat;
    @SerializedName("ApeMat")
    @Expose
    private String apeMat;
    @SerializedName("Cod")
    @Expose
    private String code;

    /**
     * Stores the four arguments as given; null is accepted for any of them.
     */
    public PeopleTo(String name, String apePat, String apeMat, String code) {
        this.name = name;
        this.apePat = apePat;
        this.apeMat = apeMat;
        this.code = code;
    }

    public String getApeMat() {
        return apeMat;
    }

    public String getApePat() {
        return apePat;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setApeMat(String apeMat) {
        this.apeMat = apeMat;
    }

    public void setApePat(String apePat) {
        this.apePat = apePat;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
