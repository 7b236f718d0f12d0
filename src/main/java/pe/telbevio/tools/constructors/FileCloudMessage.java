/*
 * Immutable record of one cloud-stored file: its URL, file name and owner. Gson maps the fields to
 * the JSON keys stUrl, stNombreArchivo and stProveedor.
 */
package pe.telbevio.tools.constructors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileCloudMessage {
    @SerializedName("stUrl")
    @Expose
    private final String url;

    @SerializedName("stNombreArchivo")
    @Expose
    private final String nameFile;

    @SerializedName("stProveedor")
    @Expose
    private final String owner;


    /**
     * The constructor takes name, then URL, then owner, which is not the field order, so two
     * swapped String arguments still compile.
     */
    public FileCloudMessage(String nameFile, String url, String owner) {
        this.nameFile = nameFile;
        this.url = url;
        this.owner = owner;
    }

    public String getNameFile() {
        return nameFile;
    }

    public String getOwner() {
        return owner;
    }

    public String getUrl() {
        return url;
    }

}
