package contacts;

import com.google.gson.annotations.SerializedName;

/**
 * A student picked from the school's contact directory.
 */
public final class StudentContact {

    @SerializedName("IdAluCicLec")
    public String idAluCicLec;

    @SerializedName("CodAlu")
    public String codAlu;

    @SerializedName("Alu")
    public String alu;

    @SerializedName("GraSec")
    public String graSec;
}
