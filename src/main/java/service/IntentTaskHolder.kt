package service

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** An intent being handled by a service and the task completed when it is done. */
class IntentTaskHolder(@JvmField val intent: Intent) {
    @JvmField val taskSource = TaskCompletionSource<Void?>()
}
