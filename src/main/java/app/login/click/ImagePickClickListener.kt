/*
 * Toggles one of two photo slots on the registration screen. With kind 0 the slot is the vehicle
 * photo, tracked by draftDocument; any other kind is the driver photo, tracked by draftPhone. When
 * the slot's path is empty, a tap blocks touches on the window, stores a tag in draftName and
 * opens a chooser for local images through the activity's resultLauncher. When the path is filled,
 * a tap clears the preview, empties the path and the tag, and puts the placeholder icon back.
 */
package app.login.click

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import pe.telbevio.profile.mobility.login.RegisterMobility

/**
 * placeholderDrawable is the icon shown for an empty slot and may be null.
 */
class ImagePickClickListener(
    private val activity: RegisterMobility,
    private val placeholderDrawable: Drawable?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (activity.draftDocument.isEmpty()) {
                    // Blocks input to the whole window while the chooser is open; this listener
                    // never clears the flag.
                    activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    val chooser = Intent().apply {
                        type = "image/*"
                        action = Intent.ACTION_GET_CONTENT
                        // The LOCAL_ONLY extra asks the chooser to offer only content already on
                        // the device.
                        putExtra("android.intent.extra.LOCAL_ONLY", true)
                    }
                    try {
                        // The tag is set before launching, so it already names the vehicle slot
                        // when the chooser returns.
                        activity.draftName = "_MOV"
                        activity.resultLauncher.launch(
                            Intent.createChooser(chooser, "Seleccionar una imagen")
                        )
                    } catch (ex: Exception) {
                        Log.e("FILESEACH", ex.toString())
                    }
                } else {
                    // A filled slot is reset instead of replaced, so choosing a new photo takes a
                    // second tap.
                    activity.binding.vehiclePhotoPreview.setImageDrawable(null)
                    activity.draftDocument = ""
                    activity.draftName = ""
                    activity.binding.vehiclePhotoIcon.setImageDrawable(placeholderDrawable)
                }
            }
            else -> {
                // Same flow as the vehicle slot, keyed on draftPhone and tagged _COND.
                if (activity.draftPhone.isEmpty()) {
                    activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    val chooser = Intent().apply {
                        type = "image/*"
                        action = Intent.ACTION_GET_CONTENT
                        putExtra("android.intent.extra.LOCAL_ONLY", true)
                    }
                    try {
                        activity.draftName = "_COND"
                        activity.resultLauncher.launch(
                            Intent.createChooser(chooser, "Seleccionar una imagen")
                        )
                    } catch (ex: Exception) {
                        Log.e("FILESEACH", ex.toString())
                    }
                } else {
                    activity.binding.driverPhotoPreview.setImageDrawable(null)
                    activity.draftPhone = ""
                    activity.draftName = ""
                    activity.binding.driverPhotoIcon.setImageDrawable(placeholderDrawable)
                }
            }
        }
    }
}
