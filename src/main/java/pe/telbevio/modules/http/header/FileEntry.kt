/*
 * Holds a named file's bytes, size text, status and enc value; the status can change through two
 * methods, and the entry converts to FileInfo.
 */
package pe.telbevio.modules.http.header

class FileEntry(name : String, data : ByteArray?, size : String, status : String?, enc : String?) {
    val name : String
    val data : ByteArray?
    var size : String
    var status: String?
    var enc : String?

    init {
        this.name = name
        this.data = data
        this.size = size
        this.status = status
        this.enc = enc
    }

    /**
     * Takes only a non-null value, while updateState also accepts null; both write the same status
     * field.
     */
    fun updateStatus(t : String) {
        this.status = t
    }

    /** The file's name, status and status change under the names the file lists use. */
    fun fileName(): String = name

    fun state(): String? = status

    fun updateState(t: String?) {
        this.status = t
    }

    fun toFileInfo() : FileInfo {
        // size must parse as a Long, e.g. "2048" gives 2048; non-numeric text throws
        // NumberFormatException.
        return FileInfo(this.size.toLong(), this.name, this.enc)
    }

}
