/*
 * Gson-bound student row, read-only after parsing, that sorts by the Alu string.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentEntry implements Comparable<StudentEntry> {
    @Expose
    @SerializedName("Alu")
    private String alu;
    @Expose
    @SerializedName("Gra")
    private String gra;
    @Expose
    @SerializedName("Sec")
    private String sec;
    /**
     * IdAluCicLec is a String, like the same key in CompetenceNote and StudentNoteRecord.
     */
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    @Expose
    @SerializedName("IdAlu")
    private String idAlu;
    /**
     * IdProy is a String, like IdProy in CompetenceNote, GradeRange and ProjectNoteInfo.
     */
    @Expose
    @SerializedName("IdProy")
    private String idProject;
    @Expose
    @SerializedName("CodAlu")
    private String codAlu;

    /**
     * Null Alu values sort first, and two nulls are equal. Otherwise String.compareTo compares
     * UTF-16 code units, so the order is case-sensitive and "Zoe" comes before "ana".
     */
    @Override
    public int compareTo(StudentEntry another) {
        if (getAlu() == null) {
            return another.getAlu() == null ? 0 : -1;
        } else if (another.getAlu() == null) {
            return 1;
        } else {
            return getAlu().compareTo(another.getAlu());
        }
    }

    public String getAlu() {
        return alu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdProject() {
        return idProject;
    }

    public String getSec() {
        return sec;
    }
}
