/*
 * Holds one upload entry: a file name paired with its raw bytes, which may be null.
 */
package app.login.click

class FileUpload(
    @JvmField val fileName: String,
    @JvmField val fileBytes: ByteArray?
)
