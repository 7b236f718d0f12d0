package app.fetch

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Loads the stored remote configuration; load gives it as a task. */
open class ConfigFetcher(private val values: () -> Any?) {
    open fun load(): Task<Any?> = Tasks.forResult(values())
}
