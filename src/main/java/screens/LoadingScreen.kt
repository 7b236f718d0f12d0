package screens

import android.app.Activity

/** A screen that shows a loading dialog over its activity. */
interface LoadingScreen {
    val hostActivity: Activity
}
