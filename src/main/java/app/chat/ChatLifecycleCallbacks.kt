/*
 * Registered as an application-wide activity lifecycle listener, this class waits for the given
 * chat activity to be destroyed. When that happens, it unregisters itself and detaches a global
 * layout listener that refs holds weakly. refs.primary is read as a weak activity reference and
 * refs.secondary as a weak layout-listener reference, and both are cleared afterward. Only
 * onActivityDestroyed does any work.
 */
package app.chat

import app.dispatch3.MessageHandler
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import pe.telbevio.modules.chat.ChatDetails

class ChatLifecycleCallbacks(
    val refs: MessageHandler,
    val chatActivity: ChatDetails,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Callbacks fire for every activity in the application, so the destruction of any other
        // activity is ignored.
        if (activity == chatActivity) {
            chatActivity.application.unregisterActivityLifecycleCallbacks(this)

            // These generic casts are unchecked, so a value that is not a WeakReference would
            // throw ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            val activityRef = refs.primary as WeakReference<Activity>

            @Suppress("UNCHECKED_CAST")
            val listenerRef = refs.secondary as WeakReference<ViewTreeObserver.OnGlobalLayoutListener>

            val act = activityRef.get()
            val layoutListener = listenerRef.get()
            // Either referent may already have been collected, and then removal is skipped.
            if (act != null && layoutListener != null) {
                act.findViewById<ViewGroup>(android.R.id.content)
                    .rootView
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(layoutListener)
            }

            // Clearing both references drops their referents, so the holder no longer reaches the
            // activity or the listener.
            activityRef.clear()
            listenerRef.clear()
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
