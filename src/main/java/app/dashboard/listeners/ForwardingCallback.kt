/*
 * Lets one observer serve many unrelated receivers, with the kind code given at construction
 * deciding how to read each value. onNext casts the emitted value to a Boolean, a List, a
 * ResultData or a ConfigResponse, then calls the receiver's result method, passing null as a
 * second argument where one is taken. onError forwards the throwable to the same receiver. Any
 * kind outside 0 to 10 treats the target as SettingEmailActivity. A mismatch between kind, target
 * and value ends in a ClassCastException at the cast.
 */
package app.dashboard.listeners

import android.util.Log
import android.view.View
import app.api.dto.ResultData
import app.calendar2.EmojiCallbackHolder
import app.callback.ResultCallback3
import app.callback.ResultCallback4
import measurement.FrameAnalyzer
import app.callback2.TaggedCallback
import app.dispatch2.TaskDispatcher
import listeners.FileChangeListener
import app.dispatch5.NotificationAdapter
import app.core3.BaseActivity
import observers.BaseObserver
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.settings.SettingEmailActivity

class ForwardingCallback(private val target: Any, private val kind: Int) : BaseObserver() {

    override fun onNext(value: Any) {
        when (kind) {
            // Kind 0 turns false into an onError call with an empty message instead of a success.
            0 -> {
                val data = value as Boolean
                if (data) {
                    (target as RegistrationCallback).onSuccess(true)
                } else {
                    (target as RegistrationCallback).onError("")
                }
            }
            1 -> {
                val response = value as List<*>
                (target as TaggedCallback).onResult(response, null)
            }
            2 -> {
                val response = value as List<*>
                (target as EmojiCallbackHolder).onResult(response, null)
            }
            // Kinds 3 and 4 take the same path, as do kinds 1 and 5.
            3 -> {
                val response = value as List<*>
                (target as TaskDispatcher).onResponse(response, null)
            }
            4 -> {
                val response = value as List<*>
                (target as TaskDispatcher).onResponse(response, null)
            }
            5 -> {
                val response = value as List<*>
                (target as TaggedCallback).onResult(response, null)
            }
            6 -> {
                val response = value as List<*>
                (target as FrameAnalyzer).onResult(response, null)
            }
            7 -> {
                val response = value as List<*>
                (target as FileChangeListener).onResult(response, null)
            }
            // Kind 8 is the only other kind that expects a Boolean rather than a list.
            8 -> {
                val response = value as Boolean
                (target as NotificationAdapter).onResult(response, null)
            }
            9 -> {
                val response = value as List<*>
                (target as ResultCallback3).onSuccess(response)
            }
            10 -> {
                val data = value as ResultData
                (target as ResultCallback4).onSuccess(data)
            }
            else -> {
                val response = value as ConfigResponse
                val activity = target as SettingEmailActivity

                // Each flag gives VISIBLE when true and GONE when false, so hidden rows take up no
                // space.
                activity.binding.layoutNotifyEmailAmo.visibility = if (response.showNotifyEmailAmo()) View.VISIBLE else View.GONE
                activity.binding.layoutNotifyEmailAge.visibility = if (response.showNotifyEmailAge()) View.VISIBLE else View.GONE
                activity.binding.layoutNotifyEmailIna.visibility = if (response.showNotifyEmailIna()) View.VISIBLE else View.GONE
                activity.binding.layoutNotifyEmailEnf.visibility = if (response.showNotifyEmailEnf()) View.VISIBLE else View.GONE

                // The progress dialog is dismissed only after all four rows are set.
                activity.progressDialog.dismiss()
            }
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            0 -> (target as RegistrationCallback).onError(error!!)
            1 -> (target as TaggedCallback).onError(error!!)
            2 -> (target as EmojiCallbackHolder).onError(error!!)
            3 -> (target as TaskDispatcher).onError(error!!)
            4 -> (target as TaskDispatcher).onError(error!!)
            5 -> (target as TaggedCallback).onError(error!!)
            6 -> (target as FrameAnalyzer).onError(error!!)
            7 -> (target as FileChangeListener).onError(error!!)
            8 -> (target as NotificationAdapter).onError(error!!)
            9 -> (target as ResultCallback3).onError(error!!)
            10 -> (target as ResultCallback4).onError(error!!)
            else -> {
                // Logs under the tag "TAG", dismisses the dialog, then shows the message in a
                // snackbar; a throwable without a message shows "Error: null".
                Log.d("TAG",error!!.toString())
                val activity = target as SettingEmailActivity
                activity.progressDialog.dismiss()
                BaseActivity.showSnackbar(activity.binding.root, "Error: " + error.message)
            }
        }
    }

    /**
     * Completion does nothing, so all work happens per value or on error.
     */
    override fun onComplete() {
    }

    private fun noOpQ() { }

    private fun noOpP() { }

    private fun noOpO() { }

    private fun noOpL() { }

    private fun noOpK() { }

    private fun noOpJ() { }

    private fun noOpI() { }

    private fun noOpH() { }

    private fun noOpG() { }

    private fun noOpF() { }

    private fun noOpE() { }

    private fun noOpD() { }
}
