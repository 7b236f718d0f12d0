/*
 * WorkManager job whose result depends only on the "caller" input. A missing or empty caller
 * fails, "RebootReceiver" opens the user preferences file and succeeds, and any other value fails.
 */
package pe.telbevio.modules.personalDiary

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import pe.telbevio.R

class BackupWorker(
    private val appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    override fun doWork(): Result {
        // Title and description are read but do not change the result.
        val notificationTitle = inputData.getString("msg_title")
        val messageBody = inputData.getString("msg_desc")
        val caller = inputData.getString("caller")?:""
        if (caller.isEmpty()) { return Result.failure()
        } else {
            if (caller == "RebootReceiver") {
                appContext.getSharedPreferences(appContext.getString(R.string.user_pref_key), Context.MODE_PRIVATE)
                return Result.success()
            }
            return Result.failure()
        }
    }
}
