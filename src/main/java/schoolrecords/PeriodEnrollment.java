package schoolrecords;

import com.google.gson.annotations.SerializedName;

/** A student's enrollment in a period: period, student code, grade and section. */
public class PeriodEnrollment {
    @SerializedName("Per")
    public String per;
    @SerializedName("Cod")
    public String cod;
    @SerializedName("Gra")
    public String gra;
    @SerializedName("Sec")
    public String sec;
}
