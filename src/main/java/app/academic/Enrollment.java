/*
 * Holds one enrollment record for Gson. Each field is bound to a short JSON key by @SerializedName
 * and marked with @Expose, so it stays in the JSON even when Gson is set to skip fields without
 * @Expose. Lombok supplies the other accessors and all the setters.
 */
package app.academic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class Enrollment {

    @SerializedName("IdCicLec")
    @Expose
    private String idCicLec;
    /**
     * Gson reads the JSON key IdPer into this Long, so that value must be numeric or parsing
     * fails.
     */
    @SerializedName("IdPer")
    @Expose
    private Long idPerNoEnc;
    @SerializedName("IdPerEncryp")
    @Expose
    private String idPerEnc;
    @SerializedName("Cod")
    @Expose
    private String cod;
    @SerializedName("Per")
    @Expose
    private String per;
    @SerializedName("TipPer")
    @Expose
    private String tipPer;
    @SerializedName("Gra")
    @Expose
    private String gra;
    @SerializedName("Sec")
    @Expose
    private String sec;

    /**
     * Stores all eight values as given, in field order, without any null or format checks.
     */
    public Enrollment(String idCicLec, Long idPerNoEnc, String idPerEnc, String cod, String per, String tipPer, String gra, String sec) {
        this.idCicLec = idCicLec;
        this.idPerNoEnc = idPerNoEnc;
        this.idPerEnc=idPerEnc;
        this.cod=cod;
        this.per=per;
        this.tipPer=tipPer;
        this.gra=gra;
        this.sec=sec;
    }

    // Written out (Lombok makes the rest) so that Kotlin callers, compiled before Lombok runs, see them.
    public Long getIdPerNoEnc() {
        return idPerNoEnc;
    }

    public String getCod() {
        return cod;
    }

    public String getPer() {
        return per;
    }

    public String getTipPer() {
        return tipPer;
    }

    public String getGra() {
        return gra;
    }

    public String getSec() {
        return sec;
    }
}
