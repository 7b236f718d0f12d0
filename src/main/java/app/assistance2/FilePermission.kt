/*
 * Gson model of a file record whose fields are all nullable; toFilesItem turns it into a
 * LocalFile.
 */
package app.assistance2

import app.model2.LocalFile
import com.google.gson.annotations.SerializedName

data class FilePermission(
    @SerializedName("IdAsi")
    var IdAsi: String? = null,
    @SerializedName("NomArc")
    var NomArc: String? = null,
    @SerializedName("NomArcEnc")
    var NomArcEnc: String? = null,
    @SerializedName("Rut")
    var Rut: String? = null,
    @SerializedName("RutEnc")
    var RutEnc: String? = null
) {
    /**
     * Passes IdAsi, NomArc and NomArcEnc to the constructor with null as the fourth argument, then
     * sets rut, rutEnc and isNew to false.
     */
    fun toFilesItem(): LocalFile {
        return LocalFile(IdAsi, NomArc, NomArcEnc, null).apply {
            this.rut = this@FilePermission.Rut
            this.rutEnc = this@FilePermission.RutEnc
            isNew = false
        }
    }

    /**
     * The output uses the label ArchivosPermiso rather than the class name.
     */
    override fun toString(): String =
        "ArchivosPermiso(IdAsi=$IdAsi, NomArc=$NomArc, NomArcEnc=$NomArcEnc, Rut=$Rut, RutEnc=$RutEnc)"

}
