package notificationdata;

import com.google.gson.annotations.SerializedName;

/** A notification of the user: subject, sender, category, date and whether it was read. */
public class Notice {
    @SerializedName("Fec")
    public String fec;
    @SerializedName("Asu")
    public String asu;
    @SerializedName("Emp")
    public String emp;
    @SerializedName("Tip")
    public String tip;
    @SerializedName("Lei")
    public Boolean lei;
}
