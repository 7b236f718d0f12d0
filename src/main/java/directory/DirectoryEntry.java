package directory;

import com.google.gson.annotations.SerializedName;

/**
 * A person picked from the chat directory.
 */
public final class DirectoryEntry {

    @SerializedName("Usu")
    public String usu;

    @SerializedName("Des")
    public String des;

    @SerializedName("TipPer")
    public String tipPer;
}
