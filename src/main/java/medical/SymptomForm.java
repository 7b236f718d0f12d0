package medical;

import com.google.gson.annotations.SerializedName;

/** A symptom form or sworn declaration sent for a child. */
public class SymptomForm {
    @SerializedName("Apr")
    public boolean isApr;
    @SerializedName("Nom")
    public String childName;
    @SerializedName("Ape")
    public String getChildLastName;
    @SerializedName("Fec")
    public String date;
    @SerializedName("Tip")
    public String tip;
}
