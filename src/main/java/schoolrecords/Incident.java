package schoolrecords;

import com.google.gson.annotations.SerializedName;

/** An incident recorded for a student: who attended it, when and its severity. */
public class Incident {
    @SerializedName("AtePor")
    public String atePor;
    @SerializedName("Fec")
    public String fec;
    @SerializedName("TipGra")
    public String tipGra;
}
