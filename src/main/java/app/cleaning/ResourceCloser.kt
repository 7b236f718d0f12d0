/*
 * Closes the wrapped ImageProxy when the Play services Task completes, whether it succeeded,
 * failed or was cancelled. Every kind value takes the same path, so kind does not change behavior.
 */
package app.cleaning

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * OnCompleteListener that closes [resource] once the task completes.
 */
class ResourceCloser(
    val resource: androidx.camera.core.ImageProxy,
    val kind: Int
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> resource.close()
            1 -> resource.close()
            2 -> resource.close()
            3 -> resource.close()
            4 -> resource.close()
            else -> resource.close()
        }
    }
}
