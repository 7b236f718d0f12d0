package app.camera

import android.os.Handler

/** Watches the camera thread's handler; it is set once the thread runs. */
class HandlerObserver(@JvmField var handler: Handler?)
