package prefs

import android.content.Context
import app.core3.UserPreferences

/** Static reads of the signed-in person's stored values, given any context (e.g. the application). */
object UserPrefs {
    @JvmStatic
    fun getIdPerEnc(context: Context): String = UserPreferences(context).getIdPerEnc()

    @JvmStatic
    fun getToken(context: Context): String = UserPreferences(context).getToken()
}
