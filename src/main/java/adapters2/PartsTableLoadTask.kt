/*
 * Runs one of two loads for the expediente edit screen, chosen by kind. Kind 0 reads device
 * information into systemData, which the submit click later joins into a device code. Any other
 * kind fetches the procedure list from the Listar_Tramites endpoint, unwraps it with
 * UNWRAP_PROCEDURES off the main thread, and delivers it to a PartsTableCallback built with mode
 * 5.
 */
package adapters2

import app.helper.AppHelper
import app.core3.UserPreferences
import app.core3.ApiClient
import pe.telbevio.modules.http.header.PerIdHeader
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import schedulers.SchedulerProvider

/**
 * Loads the system data in [kind] 0, otherwise loads the list of procedures from the service.
 */
class PartsTableLoadTask(private val edit: PartsTableExpedientEdit, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                edit.systemData = AppHelper(edit.b.getRoot().getContext()).getDeviceInfo()
            }

            else -> {
                // Avoids a second show call when the dialog is already visible.
                if (!edit.mProgress.isShowing()) {
                    edit.mProgress.show()
                }
                val callback = PartsTableCallback(edit.controller, 5)
                val context = edit.controller.context
                val preferences = UserPreferences(context)
                val url = preferences.getSchoolUrl() + "/MesaDePartes/MesaDePartes/Listar_Tramites"
                // The same encoded person id fills the header's first two fields.
                val header = PerIdHeader(
                    preferences.getIdPerEnc(),
                    preferences.getIdPerEnc(),
                    preferences.getToken()
                )
                val service = ApiClient.getNotificationService(
                    context
                )
                // The request and unwrapping run on the io scheduler, and results reach the
                // callback on the main thread.
                service.listTramites(url, header).concatMap(
                    ResponseMapper.UNWRAP_PROCEDURES
                ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(
                    SchedulerProvider.mainThread()
                ).subscribe(callback)
            }
        }

    }
}
