/*
 * Describes a file by name, size and a Car string, and turns that description into a FileEntry
 * with an empty byte array.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class FileInfo {

    public FileInfo(long size, String name, String car) {
        this.name = name;
        this.size = size;
        this.car = car;
    }
    @SerializedName("NomArc")
    private String name;
    @SerializedName("TamArc")
    private long size;
    @SerializedName("Car")
    private String car;

    /**
     * A null name or Car becomes an empty string. Size becomes its decimal text, so 2048 gives
     * "2048". The fourth argument is always _DEFAULT.
     */
    public final FileEntry toFilePart() {
        return new FileEntry(this.name != null ? this.name : "", new byte[0],
                String.valueOf(this.size), "_DEFAULT", this.car != null ? this.car : "");
    }

}
