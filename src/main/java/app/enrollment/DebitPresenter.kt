package app.enrollment

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import pe.telbevio.SiaNetActivity

/**
 * The ratification prompt that SiaNetActivity shows a family with restricted functions
 * ("res_func_all") instead of the banners: the school's ratification title and message (stored at
 * sign-in as title_popup_rati / message_popup_rati) with a button to go to the ratification
 * ("name_btn_popup_rati") and one to close. The answer goes to [callback].
 */
class DebitPresenter {

    /** Told whether the user chose to go to the ratification. */
    fun interface AnswerListener {
        fun onRatificationAnswered(accepted: Boolean)
    }

    var callback: AnswerListener? = null

    fun show(activity: SiaNetActivity) {
        val prefs = activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val title = prefs.getString("title_popup_rati", "") ?: ""
        val message = prefs.getString("message_popup_rati", "") ?: ""
        val button = prefs.getString("name_btn_popup_rati", "") ?: ""
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(HtmlCompat.fromHtml(message.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setCancelable(false)
            .setPositiveButton(button.ifEmpty { "Ratificar" }) { _, _ -> callback?.onRatificationAnswered(true) }
            .setNegativeButton("Cerrar") { _, _ -> callback?.onRatificationAnswered(false) }
            .show()
    }
}
