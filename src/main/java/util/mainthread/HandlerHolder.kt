package util.mainthread

import android.os.Handler

/** Holds the main thread's asynchronous [handler] (its messages skip vsync barriers). */
class HandlerHolder(@JvmField val handler: Handler)
