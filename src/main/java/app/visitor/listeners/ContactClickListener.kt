/*
 * Handles taps on the contact screen by action code: codes 0 and 1 save the contact with false or
 * true, and any other code starts picking an image, first asking for storage access on older
 * Android versions.
 */
package app.visitor.listeners

import android.Manifest.permission
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import pe.telbevio.modules.reception.visitor.VisitingContact
import androidx.core.content.ContextCompat

class ContactClickListener(val contact: VisitingContact, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> contact.saveContact(false)
            1 -> contact.saveContact(true)
            else -> {
                // From API 33 the picker opens directly, with no storage permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    contact.pickImage()
                } else {
                    // Only the write permission is checked, but both write and read are requested;
                    // when it is already granted the picker opens at once.
                    if (
                        ContextCompat.checkSelfPermission(
                            contact.binding.root.context,
                            permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val strings = arrayOf(
                            permission.WRITE_EXTERNAL_STORAGE,
                            permission.READ_EXTERNAL_STORAGE
                        )
                        contact.cameraLauncher.launch(strings)
                    }else contact.pickImage()
                }
            }
        }
    }

}
