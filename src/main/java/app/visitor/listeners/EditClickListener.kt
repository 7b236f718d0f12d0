/*
 * Handles taps on the visit edit screen: action 0 opens the visitor list to pick a person, action
 * 1 starts speech recognition for the message, and any other action sends the filled form to the
 * server. Picks and speech come back through pickLauncher and startLauncher. The send runs as an
 * RxJava chain whose result goes to a ModeObserver built on the screen's controller.
 */
package app.visitor.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.text.Html
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.Toast
import app.core3.ApiClient
import app.core3.UserPreferences
import app.notes.ui.ModeObserver
import app.notes.ui.ResponseMapper
import pe.telbevio.modules.http.header.UserSessionHeader
import pe.telbevio.modules.reception.visitor.ListVisitities
import pe.telbevio.modules.reception.visitor.VisitingEdit

class EditClickListener(val edit: VisitingEdit, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
           0 -> {
               val intent = Intent(
                   edit.binding.root.context,
                   ListVisitities::class.java
               )
               edit.pickLauncher.launch(intent)
           }
           1 -> {
               // Asks for Peruvian Spanish free-form speech and at most 3 candidates.
               val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
               intent.putExtra(
                   RecognizerIntent.EXTRA_LANGUAGE,
                   "es-PE"
               )
               intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
               intent.putExtra(
                   RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                   RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
               )
               // A device without a speech recognizer throws ActivityNotFoundException on launch;
               // it is caught and reported in a toast.
               try {
                   edit.startLauncher.launch(intent)
               } catch (e: ActivityNotFoundException) {
                   Toast.makeText(
                       edit.applicationContext,
                       "Tú dispositivo no soporta el reconocimiento por voz",
                       Toast.LENGTH_SHORT
                   ).show()
               }
           }
            else -> {
                // The loading dialog is shown only if it is hidden, so repeated taps don't show it
                // twice.
                if(!edit.loading.isShowing)edit.loading.show()
                var visitors = ""
                // Joins the visitors' idPerEnc values with commas and no trailing comma: ids a, b
                // and c give "a,b,c", and an empty list gives an empty string.
                for (i in 0 until  edit.dataVisiting.size) {
                    visitors += edit.dataVisiting[i].idPerEnc
                    if (i < edit.dataVisiting.size - 1) {
                        visitors += ","
                    }
                }
                val ip = edit.helper.ip + "|" + edit.helper.resolution
                // The message is sent as HTML so its formatting spans are kept.
                val message= Html.toHtml(SpannableString(edit.binding.editMessage.text), 0)
                val observer=edit.controller
                // A null presenter sends an empty type id.
                val typeId= edit.presenter?.idTabMaeDet ?: ""
                val idPerEnc = edit.binding.editCompany.text.toString().trim()
                val namePerson = edit.binding.editSubject.text.toString().trim()
                val imageFile = edit.personId
                val context = observer.context
                val preferences = UserPreferences(context)
                val user = preferences.user
                val peopleId = preferences.idPerEnc
                val token = preferences.token
                // The header takes its ten values by position, so the order here must match its
                // constructor.
                val sessionHeader= UserSessionHeader(
                    typeId,
                    idPerEnc,
                    namePerson,
                    message,
                    visitors,
                    imageFile,
                    user,
                    ip,
                    peopleId,
                    token
                )
                Log.d("info", sessionHeader.toString())
                // The request goes to the stored school URL plus the counter path and runs on the
                // IO scheduler; it is observed on the main thread so the observer can touch views.
                ApiClient.create(context)
                    .registerCounter(
                        preferences.schoolUrl + "/Counter/Counter_Registrar",
                        sessionHeader
                    )
                    .concatMap(ResponseMapper.approveFlag)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ModeObserver(observer, 6))
            }
        }
    }

}
