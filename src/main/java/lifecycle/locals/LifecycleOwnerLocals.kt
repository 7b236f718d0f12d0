package lifecycle.locals

import androidx.lifecycle.LifecycleOwner
import app.error.FailureAnnotation
import compose.CompositionLocal
import compose.StaticCompositionLocal
import ui.TextUtil

@Suppress("UNCHECKED_CAST")
object LifecycleOwnerLocals {
    // Reuses the platform's local when it is present and not annotated, else falls back to a static local
    val lifecycleOwnerLocal: CompositionLocal<LifecycleOwner?> =
        runCatching {
            // Loaded by name, so a missing class or method, or a null class loader, is caught by
            // runCatching and ends in the static fallback.
            val method = LifecycleOwner::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
            if (method.annotations.none { it is FailureAnnotation }) {
                // A result of any other type casts to null and also selects the fallback.
                method.invoke(null) as? CompositionLocal<LifecycleOwner?>
            } else {
                null
            }
        }.getOrNull() ?: StaticCompositionLocal(TextUtil(1))
}
