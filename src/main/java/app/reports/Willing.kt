package app.reports

import com.google.android.gms.tasks.Task

/** Work that produces a task when called. */
fun interface Willing {
    fun call(): Task<*>
}
