package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.SerializedName;

/** A grade and section the teacher can pick. */
public class GradeSection {
    @SerializedName("IdGra")
    public String idGra;
    @SerializedName("IdSec")
    public String idSec;
    @SerializedName("Gra")
    public String grade;
    @SerializedName("Sec")
    public String section;

    public String getIdGrade() {
        return idGra;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getGrade() {
        return grade;
    }

    public String getSection() {
        return section;
    }
}
