package intents

import android.content.Intent

/** Handles one intent delivered to a background service (run off the main thread). */
fun interface IntentLauncher {
    fun handleIntent(intent: Intent)
}
