/*
 * Describes one file by path, name, size and extension, with every value kept as a string. The
 * SerializedName annotations give the JSON keys Gson uses for each field.
 */
package app.base;

import com.google.gson.annotations.SerializedName;

public final class FileInfo {

    @SerializedName("Extension")
    private String ext;

    @SerializedName("NomArc")
    private String name;

    @SerializedName("PesArc")
    private String size;

    @SerializedName("Ruta")
    private String rut;

    /**
     * Arguments run path, name, size, extension, an order unlike the field order, so callers must
     * pass them in exactly this sequence.
     */
    public FileInfo(String rut, String name, String size, String ext) {
        this.rut = rut;
        this.name = name;
        this.size = size;
        this.ext = ext;
    }

    public final String getExt() {
        return this.ext;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRut() {
        return this.rut;
    }

    public final String getSize() {
        return this.size;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRut(String rut) {
        this.rut = rut;
    }

    public final void setSize(String size) {
        this.size = size;
    }
}
