package app.handlers

import app.rollouts.ActivityRef
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * When the stored rollouts are loaded, hands them to a new subscriber (kind 2). The subscriber
 * must be a callbacks.ResultCallback.
 */
class TaskSuccessCallback(
    @JvmField val rollouts: ActivityRef,
    @JvmField val task: Task<Any?>,
    @JvmField val subscriber: Any?,
    @JvmField val kind: Int
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        (subscriber as? callbacks.ResultCallback)?.onSuccess(result)
    }
}
