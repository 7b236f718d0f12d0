/*
 * Carries one record between JSON and Java through Gson: every field has @Expose and a
 * @SerializedName that sets its JSON key, so the Java names can change without changing the wire
 * format. The constructor sets all fifteen values, and getters read them back. There are no
 * setters, and the fields have package access, so only code in this package can change an instance
 * after it is built.
 */
package pe.telbevio.tools.constructors.citation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitationItem {

    /**
     * Each JSON key here is the field name with a capital first letter. Gson matches on the
     * annotation value, so the key must stay as written even if the field is renamed.
     */
    @Expose
    @SerializedName("IdCit")
    String idCit;
    @Expose
    @SerializedName("EstCit")
    String estCit;
    @Expose
    @SerializedName("EstIntCit")
    String estIntCit;
    @Expose
    @SerializedName("IdProf")
    String idProf;
    @Expose
    @SerializedName("DescProfCod")
    String descProfCod;
    /**
     * The start value arrives in three separately keyed string forms, and nothing here parses them
     * or checks that they agree.
     */
    @Expose
    @SerializedName("FecCitIni")
    String fecCitIni;
    @Expose
    @SerializedName("FecCitIniDMY")
    String fecCitIniDMY;
    @Expose
    @SerializedName("FecCitIniDMes")
    String fecCitIniDMes;
    @Expose
    @SerializedName("HorCitIniHM")
    String horCitIniHM;
    @Expose
    @SerializedName("DescCit")
    String descCit;
    @Expose
    @SerializedName("DesPerCitCod")
    String desPerCitCod;
    @Expose
    @SerializedName("DesPerPidCitCod")
    String desPerPidCitCod;
    @Expose
    @SerializedName("DesPerRefCod")
    String desPerRefCod;
    /**
     * When Gson reads JSON that lacks one of these keys, the primitive stays false rather than
     * null.
     */
    @Expose
    @SerializedName("PueRepCit")
    boolean pueRepCit;
    @Expose
    @SerializedName("PueCanCit")
    boolean pueCanCit;

    /**
     * Parameters follow field order, and thirteen of them in a row are Strings, so a swapped pair
     * still compiles.
     */
    public CitationItem(String idCit, String estCit, String estIntCit, String idProf, String descProfCod,
                          String fecCitIni, String fecCitIniDMY, String fecCitIniDMes, String horCitIniHM, String descCit,
                          String desPerCitCod, String desPerPidCitCod, String desPerRefCod, boolean pueRepCit, boolean pueCanCit) {
        this.idCit = idCit;
        this.estCit = estCit;
        this.estIntCit = estIntCit;
        this.idProf = idProf;
        this.descProfCod = descProfCod;
        this.fecCitIni = fecCitIni;
        this.fecCitIniDMY = fecCitIniDMY;
        this.fecCitIniDMes = fecCitIniDMes;
        this.horCitIniHM = horCitIniHM;
        this.descCit = descCit;
        this.desPerCitCod = desPerCitCod;
        this.desPerPidCitCod = desPerPidCitCod;
        this.desPerRefCod = desPerRefCod;
        this.pueRepCit = pueRepCit;
        this.pueCanCit = pueCanCit;
    }

    public String getDesPerCitCod() {
        return desPerCitCod;
    }

    public String getDesPerPidCitCod() {
        return desPerPidCitCod;
    }

    public String getDesPerRefCod() {
        return desPerRefCod;
    }

    public String getDescCit() {
        return descCit;
    }

    public String getDescProfCod() {
        return descProfCod;
    }

    public String getEstCit() {
        return estCit;
    }

    public String getEstIntCit() {
        return estIntCit;
    }

    public String getFecCitIni() {
        return fecCitIni;
    }

    public String getFecCitIniDMY() {
        return fecCitIniDMY;
    }

    public String getFecCitIniDMes() {
        return fecCitIniDMes;
    }

    public String getHorCitIniHM() {
        return horCitIniHM;
    }

    public String getIdCit() {
        return idCit;
    }

    public String getIdProf() {
        return idProf;
    }

    public boolean isPueCanCit() {
        return pueCanCit;
    }

    public boolean isPueRepCit() {
        return pueRepCit;
    }
}
