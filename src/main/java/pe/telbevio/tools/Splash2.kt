/*
 * Handles an incoming link by reading idGesAca, idGesAcaAsi and type from the query of the
 * intent's data URI. When the URL contains "publication" and all three values are non-empty, it
 * starts the splash screen with extras asking it to open publication details, then finishes.
 * Otherwise it shows a snackbar and posts a task to run after 500 ms.
 */
package pe.telbevio.tools

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import app.core3.BaseActivity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import pe.telbevio.modules.splash.Splash
import app.dispatch4.TaskRunnable

class Splash2 : BaseActivity() {
    companion object {
        @JvmField
        val code: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558554, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as ConstraintLayout
        setContentView(layout)

        // When there is no data, the string becomes "null", which does not parse. Every parameter
        // then ends up empty and the invalid-URL branch runs.
        val uri = intent.data
        val url = uri.toString()
        // toHttpUrlOrNull accepts only http and https URLs, so any other scheme gives null and the
        // same empty defaults.
        val uriNew = url.toHttpUrlOrNull()?.newBuilder()?.build()

        var idGesAca= uriNew?.queryParameter("idGesAca")?:""
        var idGesAcaAsi= uriNew?.queryParameter("idGesAcaAsi")?:""
        var type= uriNew?.queryParameter("type")?:""

        if(url.contains("publication") && idGesAca.isNotEmpty() && idGesAcaAsi.isNotEmpty() && type.isNotEmpty()){
            val i = Intent(applicationContext, Splash::class.java)
            i.putExtra("idGesAca", idGesAca)
            i.putExtra("idGesAcaAsi", idGesAcaAsi)
            i.putExtra("typeGesAca", type)
            i.putExtra("idCurAsi", "0")
            i.putExtra("type", 0)
            i.putExtra("title", "Publicaciones")
            i.putExtra("activity", "PublicationDetails")
            startActivity(i)
            finish()
        }else{
            showSnackbar(layout, "la url dada no es válida.")
            // Looper.myLooper() is non-null here because onCreate runs on the main thread; the
            // task runs 500 ms after the snackbar appears.
            Handler(Looper.myLooper() !!).postDelayed(TaskRunnable(this, 22), 500)
        }
    }
}
