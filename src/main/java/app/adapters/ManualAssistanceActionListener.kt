/*
 * Dispatches one click to one of several behaviours, chosen by the integer action fixed at
 * construction. Target, argument and extra are untyped, and each branch casts them to the types
 * that branch expects, so a listener built with an action that does not fit its objects throws
 * ClassCastException on click. Branches open a dialog, start sign-in, post a network request, save
 * and send a message, update a grade, schedule a delayed task, or return a result to the calling
 * screen. No state is shared between branches; everything they read or change lives in the target
 * object passed in.
 */
package app.adapters

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import app.adapter3.TriageLoadObserver
import app.dialogs.JustificationDialog
import app.assistance2.AssistanceRecord
import app.database.AppDatabaseHelper
import app.auth.DispatchRunnable
import app.grades.StudentGrade
import app.helper.AppHelper
import app.core3.UserPreferences
import app.messages.MessageServiceStarter
import adapters3.ResponseCallback
import app.network.callbacks.SimpleResponseMapper
import adapters3.TokenCallback
import app.noteitems.NoteItemViewHolder
import app.notes.SpeechResultCallback
import app.state.LoadingState
import app.core3.ApiClient
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.R
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.RecordRegisterHeader
import pe.telbevio.modules.http.request.expedients.Dir
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.profile.mobility.dashboard.RegisterObservationMobility
import pe.telbevio.tools.constructors.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/** Click listener shared by several screens; [action] selects which click is handled. */
class ManualAssistanceActionListener(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is never read; every input comes from the four constructor fields.
     */
    override fun onClick(v: View) {
        when(action) {
            // Action 0: argument is an AssistanceRecord, target is the manual registration screen
            // and extra is its ManualAssistanceCallbacks. It opens the justification dialog for
            // that record's converted assistance and date, tagged with the dialog's class name.
            0 -> {
                val f = argument as AssistanceRecord
                val assistance = f.toAssistanceTeacher()
                val fecAsi = f.fecAsi
                JustificationDialog.newInstance(
                    target as RegisterAssistanceManual,
                    assistance,
                    fecAsi,
                    extra as ManualAssistanceCallbacks,
                ).show(target.supportFragmentManager, JustificationDialog::class.java.simpleName)
            }
            1 -> {
                val act = target as AuthMethodPickerActivity
                // Action 1: sign-in starts with the provider id from extra only when a network is
                // connected or connecting. A null ConnectivityManager or no active network counts
                // as offline and shows a short snackbar instead.
                val cm = act.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (cm != null && cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnectedOrConnecting) {
                    act.startSignIn((extra as com.firebase.ui.auth.AuthUI.IdpConfig).providerId)
                } else {
                    val snackbar = Snackbar.make(act.findViewById(android.R.id.content), act.getString(R.string.internet_connection_lost), Snackbar.LENGTH_SHORT)
                    snackbar.show()
                }
            }
            // Action 2: registers a triage entry. Argument is the system code and extra is the
            // input type; either may be null and is passed on as is.
            2 -> {
                val info = target as TriageLoadQrInfo
                val business = (info.binding.reasonInput as EditText).text.toString()
                // An absent presenter or presenter value becomes an empty string rather than null.
                val select = info.presenter?.value ?: ""
                // The timestamp carries no zone suffix and is formatted with Locale.US so its text
                // does not depend on the device locale.
                val entered = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", Date(), Locale.US)
                val codSystem = argument as String?
                val typeInput = extra as String?
                if (!info.progress.isShowing) info.progress.show()
                val sys = info.deviceInfo
                // Machine id and machine name are joined by a pipe; a null part appears as the
                // literal text null in the string template.
                val des = "${sys.machineId as String?}|${sys.machineName as String?}"
                val context = (info.binding.root as RelativeLayout).context
                val preferences = UserPreferences(context)
                // The triage endpoint path is appended to the school base URL stored in
                // preferences.
                val endpoint = preferences.getSchoolUrl() + "/medico/Triaje/Triaje_Registrar"
                // The encrypted person id is passed twice, filling two separate header fields.
                val record = RecordRegisterHeader(preferences.getSchoolYear(), codSystem, preferences.getSchoolIdEnc(), des, typeInput, business, select, entered, preferences.getIdPerEnc(), preferences.getIdPerEnc(), preferences.getToken())
                // Each raw response passes through ResponseMapper3.approveRequest via concatMap
                // before it reaches the observer.
                val observable = ApiClient.getService(context).registerTriage(endpoint, record).concatMap(app.network.callbacks.ResponseMapper3.approveRequest)
                val observer = TriageLoadObserver(info, 1)
                // The request runs on the IO scheduler, and results are delivered on the main
                // thread, so the observer's callbacks run on the UI thread.
                observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                // The observer is kept in the screen's disposables so it can be disposed together
                // with the screen's other subscriptions.
                info.disposables.add(observer)
            }
            // Action 3: clears the chat's pending flag and sets the toggle icon to the drawable in
            // argument. The emoji popup in extra toggles only when pending was true before the
            // click, so with pending already false the icon changes but the popup is left alone.
            3 -> {
                val chat = target as ChatDetails
                val previous = chat.pending
                chat.pending = false
                (chat.binding.emojiToggle as ImageView).setImageDrawable(argument as Drawable?)
                if (previous != chat.pending ) (extra as com.vanniktech.emoji.EmojiPopup).toggle()
            }
            // Action 4: validates, saves locally and sends a composed message, then closes the
            // screen.
            4 -> {
                val activity = target as NewMessageActivity
                // The styled body is converted to HTML; when noNew is set, the stored draft text
                // follows after a line break.
                val sb : StringBuilder = StringBuilder(Html.toHtml(activity.bodyInput.text))
                if (activity.noNew) {
                    sb.append("<br>")
                    sb.append(activity.draftText)
                }
                activity.subject = activity.subjectInput.text.toString()
                // Checks run in order: a subject that is blank after trimming, then an empty
                // recipient list. Either one shows a toast and stops before anything is saved or
                // sent.
                if (activity.subject.trim().isEmpty()) {
                    Toast.makeText(activity.applicationContext, "Agregue un asunto por favor", Toast.LENGTH_LONG).show()
                } else if (activity.teacherAdapter.recipients.size == 0) {
                    Toast.makeText(activity.applicationContext, "Agregue un destinatario por favor", Toast.LENGTH_LONG).show()
                } else {
                    val handler = AppDatabaseHelper(activity.applicationContext)
                    val date = AppHelper.formatMessageDate(Date())
                    var recipients : StringBuilder = StringBuilder()
                    // Each recipient adds its desc value as a space, the value and a comma, so
                    // recipients A and B give " A, B," with a leading space and a trailing comma.
                    for (i in activity.teacherAdapter.recipients as ArrayList<ContentValues>) {
                        recipients.append(" ")
                        recipients.append(i.getAsString("desc"))
                        recipients.append(",")
                    }
                    // The current time in milliseconds, as text, is the message code. The same
                    // code goes to both the local save and the send call, so both refer to one
                    // message.
                    val cod : String = "" + Date().time
                    val send = mutableListOf<File>()
                    // An adapter file is sent only if no entry in activity.attachments has the
                    // same path. When attachments is empty, every adapter file is sent.
                    loop@ for (j in activity.attachmentAdapter.files as ArrayList<File>) {
                        if (activity.attachments.size > 0) {
                            for (i in activity.attachments as ArrayList<File>) if (i.path == j.path) continue@loop
                            send.add(j)
                        } else send.add(j)
                    }
                    // The attachment flag is 1 whenever the adapter holds any file, even if every
                    // file was filtered out of send.
                    handler.saveMessage(
                        cod,
                        recipients.toString(),
                        activity.subject,
                        if (activity.attachmentAdapter.files.size > 0) 1 else 0,
                        date,
                        sb.toString(),
                        argument as String?,
                        send,
                        activity.attachments,
                        activity.teacherAdapter.recipients,
                        "_DEFAULT",
                        "",
                        activity.checkBox.isChecked
                    )
                    // Sending receives the same code, subject, body, file lists and recipients as
                    // the local save.
                    val messageService = MessageServiceStarter(activity)
                    messageService.sendMessage(
                        cod,
                        activity.corId,
                        "_DEFAULT",
                        "",
                        activity.subject,
                        sb.toString(),
                        argument,
                        activity.checkBox.isChecked,
                        send,
                        activity.attachments,
                        activity.teacherAdapter.recipients,
                    )
                    // After dispatch, the send_message preference is reset to false.
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("send_message", false)
                    editor.apply()
                    // The keyboard is hidden only when some view has focus, because the window
                    // token comes from that view.
                    if (activity.currentFocus != null) {
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                    }
                    Toast.makeText(activity.applicationContext, "Enviando...", Toast.LENGTH_LONG).show()
                    val upIntent = activity.intent
                    (extra as Intent).putExtra("position", 3)
                    activity.setResult(Activity.RESULT_OK, upIntent)
                    activity.finish()
                    // The slide-down transition is applied right after finish so the closing
                    // screen animates downward.
                    activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
                }
            }
            // Action 5: copies the text of the grade input into the record's current note and
            // hands the record to the SpeechResultCallback. The !! throws if the input layout has
            // no inner EditText.
            5 -> {
                val note = argument as StudentGrade
                note.noteCur.cd = (target as NoteItemViewHolder).noteInput.editText!!.text.toString()
                (extra as SpeechResultCallback).onSuccess(note)
            }
            // Actions 6 and 7 post a DispatchRunnable to run 100 ms later on the current thread's
            // looper. They differ only in the callback type, TokenCallback or ResponseCallback,
            // and in the integer code 13 or 14.
            6 -> {
                Handler(Looper.myLooper()!!).postDelayed(
                    DispatchRunnable(
                        target as Dir,
                        argument as TokenCallback,
                        extra as LoadingState,
                        13,
                    ), 100)
            }
            7 -> {
                Handler(Looper.myLooper()!!).postDelayed(
                    DispatchRunnable(
                        target as Dir,
                        argument as ResponseCallback,
                        extra as LoadingState,
                        14,
                    ), 100)
            }
            else -> {
                // Any action value not matched above falls here, not only 8. Type and id come from
                // argument and extra, the observation text is read from the input, and all three
                // are set on the activity's intent with RESULT_OK.
                val act = target as RegisterObservationMobility
                val intent = act.intent
                intent.putExtra("type", argument as String?)
                intent.putExtra("id", extra as String?)
                intent.putExtra("obs", (act.binding.observationInput as EditText).text.toString())
                act.setResult(Activity.RESULT_OK, intent)
                // Closing goes through the back-pressed dispatcher, so any enabled back callbacks
                // run before the default finish.
                act.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
