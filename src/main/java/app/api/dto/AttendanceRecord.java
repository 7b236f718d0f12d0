/*
 * Gson-parsed attendance row with codAlu, alu and four boolean flags, each paired with an hour and
 * an observation string. compareTo lets a list of rows be sorted by name with Collections.sort.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Attendance record, ordered by student name. */
public class AttendanceRecord implements Comparable<AttendanceRecord> {

    /**
     * A key missing from the JSON leaves its string null and its boolean false.
     */
    @SerializedName("Alu")
    @Expose
    private String alu;
    @SerializedName("CodAlu")
    @Expose
    private String codAlu;
    @SerializedName("Gra")
    @Expose
    private String gra;
    @SerializedName("HorIngCas")
    @Expose
    private String horIngCas;
    @SerializedName("HorIngCol")
    @Expose
    private String horIngCol;
    @SerializedName("HorRecCas")
    @Expose
    private String horRecCas;
    @SerializedName("HorRecCol")
    @Expose
    private String horRecCol;
    @SerializedName("IdAluCicLec")
    @Expose
    private String idAluCicLec;
    @SerializedName("IdMob")
    @Expose
    private String idMob;
    @SerializedName("IngCas")
    @Expose
    private boolean ingCas;
    @SerializedName("IngCol")
    @Expose
    private boolean ingCol;
    @SerializedName("ObsIngCas")
    @Expose
    private String obsIngCas;
    @SerializedName("ObsIngCol")
    @Expose
    private String obsIngCol;
    @SerializedName("ObsRecCas")
    @Expose
    private String obsRecCas;
    @SerializedName("ObsRecCol")
    @Expose
    private String obsRecCol;
    @SerializedName("RecCas")
    @Expose
    private boolean recCas;
    @SerializedName("RecCol")
    @Expose
    private boolean recCol;

    /**
     * Both names are trimmed and lowercased with the default locale before String.compareTo, so "
     * Ana" and "ana" compare as 0 and keep their input order under the stable Collections.sort.
     * The comparison is by UTF-16 code unit, so "álvaro" sorts after "zoe" because 'á' is above
     * 'z'. Both records need a non-null alu.
     */
    @Override
    public int compareTo(AttendanceRecord o) {
        return getAlu().trim().toLowerCase().compareTo(o.getAlu().trim().toLowerCase());
    }

    /**
     * Getters return the parsed values unchanged, and the class has no setters.
     */
    public String getAlu() {
        return alu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getGra() {
        return gra;
    }

    public String getHorIngCas() {
        return horIngCas;
    }

    public String getHorIngCol() {
        return horIngCol;
    }

    public String getHorRecCas() {
        return horRecCas;
    }

    public String getHorRecCol() {
        return horRecCol;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdMob() {
        return idMob;
    }

    public String getObsIngCas() {
        return obsIngCas;
    }

    public String getObsIngCol() {
        return obsIngCol;
    }

    public String getObsRecCas() {
        return obsRecCas;
    }

    public String getObsRecCol() {
        return obsRecCol;
    }

    public boolean isIngCas() {
        return ingCas;
    }

    public boolean isIngCol() {
        return ingCol;
    }

    public boolean isRecCas() {
        return recCas;
    }

    public boolean isRecCol() {
        return recCol;
    }
}
