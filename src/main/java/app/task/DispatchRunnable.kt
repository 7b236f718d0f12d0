/*
 * Runs one deferred action picked by kind. Kind 0 is the step SerialExecutor queues for each task:
 * it runs the task, then has that executor start its next one. Kind 28 stores device info on the
 * activity before loading a reception. Every other kind reads that device info and saved user
 * preferences to build a CodeMacHeader and send an update request for a ReceptionItem.
 */
package app.task

import android.content.Context
import pe.telbevio.modules.http.header.CodeMacHeader
import pe.telbevio.modules.reception.ReceptionDetailsActivity

import app.helper.AppHelper
import app.core3.ApiClient
import app.ui4.CommonUtils
import app.notes.ui.ModeObserver
import app.notes.ui.ResponseMapper
import app.visiting.ReceptionItem
import app.schedulers.Schedulers
import schedulers.SchedulerProvider
import urls.UrlBuilder

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dispatchFn = target as Runnable
                val serialExecutor = argument as SerialExecutor
                try {
                    dispatchFn.run()
                } finally {
                    // This is in finally so a task that throws still starts the next one;
                    // otherwise the executor's running slot would stay set and no later task would
                    // start.
                    serialExecutor.runNext()
                }
            }
            28 -> {
                val host = target as ReceptionDetailsActivity
                // This is set before loading because the default branch reads systemData and casts
                // its deviceId and deviceModel to String.
                host.systemData = AppHelper(host).getDeviceInfo()
                host.loadReception(argument as String)
            }
            else -> {
                val activity = target as ReceptionDetailsActivity
                val controller = activity.controller
                val item = argument as ReceptionItem
                val id = item.id
                val device = activity.systemData
                val macAddress = UrlBuilder.concat(device.deviceId as String, "|", device.deviceModel as String)
                val ctx = controller.context
                val prefs = ctx.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
                // Absent preferences or keys fall back to empty strings, so the header is still
                // built.
                val idPeople = prefs?.getString("idPeople", "") ?: ""
                val token = prefs?.getString("token", "") ?: ""
                val header = CodeMacHeader(id, macAddress, idPeople, token)
                val profileService = ApiClient.getProfileService(ctx)
                var baseUrl = "https://google.com/"
                if (prefs != null) {
                    var schoolUrl = "https://google.com/"
                    if (prefs.getString("urlSchool", "https://google.com/") != null) {
                        schoolUrl = CommonUtils.getTrimmedPref(prefs, "urlSchool", "https://google.com/")
                    }
                    // A trimmed value of one character or less, such as "/", is ignored and the
                    // default base stays. Longer values get "/" appended when CommonUtils.endsWith
                    // returns false.
                    if (schoolUrl.length > 1) {
                        baseUrl = schoolUrl
                        if (!CommonUtils.endsWith(schoolUrl, 1, "/")) {
                            baseUrl = schoolUrl + "/"
                        }
                    }
                }
                // The request subscribes on Schedulers.computation, and its mapped result is
                // delivered on SchedulerProvider.scheduler() to a ModeObserver for the controller.
                profileService.updateStudent(baseUrl + "/Counter/ActualizarLeido", header)
                    .concatMap(ResponseMapper.approveFlagD)
                    .subscribeOn(Schedulers.computation)
                    .observeOn(SchedulerProvider.scheduler())
                    .subscribe(ModeObserver(controller, 8))
            }
        }
    }
}
