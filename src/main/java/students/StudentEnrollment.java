package students;

import com.google.gson.annotations.SerializedName;

/** A student of a list: name, code, grade and section. */
public class StudentEnrollment {
    @SerializedName("Alu")
    public String alu;
    @SerializedName("CodAlu")
    public String codAlu;
    @SerializedName("Sec")
    public String sec = "";
    @SerializedName("Gra")
    public String gra;
}
