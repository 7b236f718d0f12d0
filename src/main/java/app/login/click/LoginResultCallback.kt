/*
 * Handles results returned to the login screen. With kind 0 it unblocks the window, reads a School
 * from the JSON string extra "data" and shows its name. With any other kind it opens a
 * confirmation message screen when the result carries a true "_REGISTER" flag.
 */
package app.login.click

import android.content.Intent
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import pe.telbevio.profile.mobility.login.LoginMobility
import pe.telbevio.profile.mobility.settings.ShowMessage
import pe.telbevio.tools.constructors.School

class LoginResultCallback(
    private val activity: LoginMobility,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                val payload = result.data?.getStringExtra("data")
                // A missing or empty payload keeps the previous school, whose name the field then
                // shows again.
                if (!payload.isNullOrEmpty()) {
                    activity.school = Gson().fromJson(payload, School::class.java)
                }
                val binding = activity.binding
                if (binding != null) {
                    // If no school has been set, the text is set to null.
                    binding.nameText?.text = activity.school?.name
                }
            }
            else -> {
                val intent = result.data
                // A null result intent or a missing flag counts as false, so nothing is shown.
                if (intent?.getBooleanExtra("_REGISTER", false) == true) {
                    val messageIntent = Intent(activity.applicationContext, ShowMessage::class.java)
                    messageIntent.putExtra("title", "Su registro ha sido enviado.")
                    messageIntent.putExtra(
                        "message",
                        "El colegio confirmará sus datos y recibirá un email con las credenciales de su cuenta."
                    )
                    activity.startActivity(messageIntent)
                }
            }
        }
    }
}
