package analytics

import android.os.Bundle

/** Logs an analytics event under an origin ("fp" for personalization) with its parameters. */
interface EventLogger : ConfigSource {
    fun logEvent(origin: String, name: String, params: Bundle)
}
