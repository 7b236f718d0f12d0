/*
 * Handles taps in two modes chosen by the type field. Mode 0 reads five free-text fields from the
 * attention form, adds the user's stored preferences, the machine name and code, and a timestamp,
 * and posts the record. The request runs on an IO thread, and its result comes back on the main
 * thread to a SwitchObserver that the activity keeps among its disposables. Any other mode shows
 * the navigation header's content view and then branches on the user's role: a student gets a
 * queued calendar request, and a role that is neither student nor family gets a QR code dialog.
 */
package app.adapter3

import android.content.Context
import android.util.Log
import android.view.View
import app.dispatch3.CalendarBinding
import com.google.android.material.navigation.NavigationView
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dialogs.QrCodeDialogFragment
import app.helper.AppHelper
import java.util.Date
import java.util.Locale
import databinding.NavHeaderSiaNetBinding
import app.network.callbacks.ResponseMapper3
import app.attendance.SwitchObserver
import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.http.header.AttentionRecordHeader
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo
import app.dispatch3.ListDataSource
import schedulers.SchedulerProvider
import app.util3.AppHelpers

/**
 * The type picks the branch in onClick: 0 records an attention from the form, and any other value
 * (the SiaNet constructor passes 1) opens a content view. For type 0, content and container hold
 * strings. Otherwise they hold a NavHeaderSiaNetBinding and a NavigationView.
 */
class AttentionClickListener private constructor(val type: Int,
                                         val activity: BaseActivity,
                                         val content: Any,
                                         val container: Any,
                                         val label: String,
                                         val horario: String)
                                           : View.OnClickListener {
    /**
     * Navigation-drawer form (type 1): the header binding is stored as content and the
     * NavigationView as container, so the else branch of onClick can cast them back.
     */
    constructor(reqFinishFmt: SiaNetActivity, contentRef: NavHeaderSiaNetBinding,
                navigationView: NavigationView, label: String,
                horario: String):
            this(1, reqFinishFmt, contentRef, navigationView, label, horario)
    /**
     * Form-submit form (type 0): the arguments are reordered on storage, so locTime becomes label,
     * noseq becomes horario, noPedAdic becomes content and olderAlugarItemsList becomes container,
     * which is the order the request in onClick reads them.
     */
    constructor(activity: AttentionLoadQRInfo, locTime: String, noseq: String, noPedAdic: String, olderAlugarItemsList: String):
            this(0, activity, noPedAdic, olderAlugarItemsList, locTime, noseq)

    override fun onClick(v: View?) {
        when (this.type) {
            0 -> {
                val info = this.activity as AttentionLoadQRInfo
                val mot = info.b.etReason.text.toString()
                val sin = info.b.etSymptoms.text.toString()
                val dia = info.b.etDiagnosis.text.toString()
                val tra = info.b.etTreatment.text.toString()
                val obs = info.b.etObservations.text.toString()
                // Locale.US keeps the digits and separators of the timestamp the same whatever the
                // device locale is.
                val formatDate = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", Date(), Locale.US)
                // The progress dialog is only shown when it is not already up, so repeated taps do
                // not stack show calls.
                if (!info.progress.isShowing) {
                    info.progress.show()
                }
                val dataSys = info.dataSys
                // The machine is sent as a single "name|code" string.
                val machine = (dataSys.machineName as String) + "|" + (dataSys.machineCode as String)
                val context = info.b.root.context
                val prefs = UserPreferences(context)
                val endPoint = prefs.getSchoolUrl() + "/medico/HistoriaClinica/AtencionSimple_Registrar"
                val labelText = this.label
                // The arguments are positional and must follow the header's constructor order; the
                // encrypted person id fills two slots.
                val req = AttentionRecordHeader(
                    labelText,
                    prefs.getSchoolYear(),
                    this.horario,
                    this.content as String,
                    prefs.getUser(),
                    machine,
                    this.container as String,
                    mot,
                    sin,
                    dia,
                    tra,
                    obs,
                    formatDate,
                    prefs.getIdPerEnc(),
                    prefs.getIdPerEnc(),
                    prefs.getToken()
                )
                Log.d("attention", req.toString())
                // The observer is both the subscriber and a disposable, so it is created first and
                // then subscribed.
                val observer = SwitchObserver(info, 8)
                ApiClient.getLinkService(context)
                    .submitGrade(endPoint, req)
                    .concatMap(ResponseMapper3.approveRequest)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(observer)
                // Registering the observer lets the activity dispose the pending request along
                // with its other subscriptions.
                info.disposables.add(observer)
            }
            else -> {
                val backPressCount = SiaNetActivity.backPressCount
                val siaNet = this.activity as SiaNetActivity
                // The content view is switched for every role, before the role check below.
                siaNet.showContentView(this.content as NavHeaderSiaNetBinding)
                // Role names are compared ignoring case.
                if (siaNet.role.equals("_ALUMNO", true)) {
                    val binding = CalendarBinding()
                    binding.activity = siaNet
                    binding.navigationView = this.container as NavigationView
                    binding.name = this.label
                    binding.lastName = this.horario
                    // For students, the name and last name travel in the calendar binding, and the
                    // built request is queued on the shared CallbackHandler instead of being run
                    // here; the encrypted id is passed twice.
                    ListDataSource.createRequest(binding, siaNet.baseUrl,
                        AppHelpers.getIdSchoolYear(siaNet.applicationContext),
                        siaNet.encryptedId, siaNet.encryptedId, siaNet.token).let {
                        CallbackHandler.getInstance(siaNet).addRequest(it)
                    }
                } else if (!siaNet.role.equals("_FAMILIA", true) && !siaNet.role.equals("_ALUMNO", true)) {
                    // Family users fall through with no further action. The dialog title is label,
                    // a space and horario. The role comes from "car_per" in "pref_user" and
                    // becomes "_ADMINISTRADOR" when the value is blank or the preferences are
                    // unavailable; a missing person id becomes an empty string.
                    QrCodeDialogFragment.newInstance(this.label + " " + this.horario,
                        (siaNet.applicationContext?.getSharedPreferences("pref_user",
                            Context.MODE_PRIVATE)?.getString("car_per", "") ?: "")
                            .let { if (it.trim().isEmpty()) "_ADMINISTRADOR" else it },
                        siaNet.userName,
                        siaNet.applicationContext?.getSharedPreferences("pref_user",
                            Context.MODE_PRIVATE)?.getString("idPeopleNoEnc", "") ?: "")
                        .show(siaNet.supportFragmentManager, QrCodeDialogFragment::class.java.simpleName)
                }
            }
        }
    }
}
