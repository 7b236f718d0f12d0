package triage;

import com.google.gson.annotations.SerializedName;

/**
 * One triage attention in the admin list: its id and whether it was referred.
 */
public final class TriageEntry {

    @SerializedName("IdTri")
    public String idTri;

    @SerializedName("Ref")
    public boolean ref;
}
