/*
 * Routes the completion of a Play services `Task` to one of five actions chosen by `kind`. The
 * type that `target` is cast to also depends on `kind`, so a mismatched pair throws
 * ClassCastException when the task completes.
 */
package app.calendar2

import android.content.Intent
import android.widget.RelativeLayout
import app.core3.BaseActivity
import app.tasks.IntentFinisher
import app.tasks.IntentTaskHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture
import pe.telbevio.modules.personalDiary.AddEventMyCalendar
import pe.telbevio.modules.splash.Splash

class TaskCompleteHandler<T>(
    val target: Any,
    val kind: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                // Kind 0 acts only on success. On failure nothing is shown and the screen stays
                // open.
                if (task.isSuccessful) {
                    val calendar = target as AddEventMyCalendar
                    // The cast requires the screen's root view to be a RelativeLayout.
                    calendar.showWhiteSnackbar(calendar.binding.root as RelativeLayout, "Evento guardado.")
                    // Leaving the screen right after the snackbar is queued closes the editor once
                    // the save completes.
                    calendar.onBackPressedDispatcher.onBackPressed()
                }
            }
            1 -> {
                val splash = target as Splash
                if (task.isSuccessful) {
                    val urlTest = splash.remoteConfig.getString("url_test")
                    val usersTest = splash.remoteConfig.getString("users_test")

                    // The two remote values are stored only on success. `apply()` writes
                    // asynchronously and does not report failure.
                    splash.prefs.prefs.edit()
                        .putString("url_test", urlTest)
                        .putString("users_test", usersTest)
                        .apply()
                }
            }
            2 -> {
                // Kinds 2 and 3 run whether the task succeeded or failed.
                IntentFinisher.finish(target as Intent)
            }
            3 -> {
                val holder = target as IntentTaskHolder
                holder.taskSource.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }
}
