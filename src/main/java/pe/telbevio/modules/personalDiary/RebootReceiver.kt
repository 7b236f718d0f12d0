/*
 * Handles a broadcast by scheduling BackupWorker once on Android 12 (API 31) and later; older
 * versions schedule nothing. The title and description extras are passed on as work input, empty
 * if missing, together with caller "RebootReceiver".
 */
package pe.telbevio.modules.personalDiary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

class RebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val appBackupServiceIntent = Intent(context, RebootServiceClass::class.java)
        appBackupServiceIntent.putExtra("msg_title",intent.getStringExtra("msg_title")?:"")
        appBackupServiceIntent.putExtra("msg_desc",intent.getStringExtra("msg_desc")?:"")
        // This value must match the string BackupWorker compares exactly, or the worker fails.
        appBackupServiceIntent.putExtra("caller","RebootReceiver")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The work waits until any network is connected.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                val appBackupRequest = OneTimeWorkRequestBuilder<BackupWorker>()
                    .addTag("BACKUP_WORKER_TAG")
                    .setConstraints(constraints)
                    .setInputData(
                        workDataOf(
                            "msg_title" to (intent.getStringExtra("msg_title")?:""),
                            "msg_desc" to (intent.getStringExtra("msg_desc")?:""),
                            "caller" to "RebootReceiver"
                        )
                    )
                    .build()
            WorkManager.getInstance(context).enqueue(appBackupRequest)
        }
    }
}
