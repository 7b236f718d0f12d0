/*
 * Wraps either a ScannerFragment, to process scanned QR text, or a big-endian ByteBuffer, to read
 * shorts. The constructor used decides which methods work, since the others fail their casts.
 * onChange stops the camera and parses the text as a JSON object. It then either passes the four
 * fields to openLibrarianEdit or shows a dialog, and that dialog's ScannerResultCallback rebinds
 * the camera.
 */
package app.library.forms

import java.nio.ByteBuffer
import java.nio.ByteOrder
import listeners.FileChangeListener
import org.json.JSONObject

class QrResultHandler private constructor(val target: Any) :
    FileChangeListener {

    constructor(e: ScannerFragment) : this(e as Any)

    // Big-endian view over the first [length] bytes
    constructor(bytes: ByteArray, length: Int) :
        this(ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(length) as ByteBuffer)

    private val e: ScannerFragment
        get() = target as ScannerFragment

    override fun onResult(result: Any?, extra: Any?) = onChange(result as String, extra)

    fun onChange(scanned: String, extra: Any?) {
        run {
            e.cameraProvider?.unbindAll()
            e.binding.checkBox.isChecked = false
            try {
                val stuObj = JSONObject(scanned)

                // getString throws JSONException for a missing key, which the catch below turns
                // into the bad-format dialog.
                val code = stuObj.getString("code") ?: ""
                val name = stuObj.getString("name") ?: ""
                val grade = stuObj.getString("grade") ?: ""
                val section = stuObj.getString("id") ?: ""

                // All four keys were read above, so this else branch runs only for objects with
                // more than four keys, and those just rebind the camera.
                if (stuObj.length() == 4)
                {
                    // This trim drops spaces and control characters, so a grade made only of
                    // blanks counts as empty.
                    if (grade.trim { it <= ' ' }.isEmpty()) {
                        e.showConfirmationDialog(e.requireActivity(),
                            ScannerResultCallback(e,2),"MENSAJE",
                            "No es un código QR válido, puede que el alumno no este matriculado.",
                            "ACEPTAR", ""
                        )

                        // Returns from onChange itself, since run is inline.
                        return
                    }

                    if (section.trim { it <= ' ' }.isEmpty() || code.isEmpty()) {
                        e.showConfirmationDialog(e.requireActivity(),
                            ScannerResultCallback(e,3),"MENSAJE",
                            "QR con datos incompletos.",
                            "ACEPTAR", ""
                        )

                        return
                    }

                    e.openLibrarianEdit(code,name,grade,section)
                }
                else{
                    e.bindCamera()
                }

            } catch (ex: Exception) {
                e.showConfirmationDialog(
                    e.requireActivity(),
                    ScannerResultCallback(e,4),"MENSAJE",
                    "El código QR tiene un formato incorrecto." ,"ACEPTAR", "")
                ex.printStackTrace()
            }
        }
    }

    // Short at the given offset, or -1 when fewer than two bytes remain there
    fun shortAt(offset: Int): Short {
        val buffer = target as ByteBuffer
        // With length 5, offset 3 reads bytes 3 and 4, while offset 4 returns -1.
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else -1
    }

    override fun onError(e: Throwable) {

    }
}
