package systembars

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Tells whether the device is in dark (night) mode.
 */
object TimeoutListener {
    @JvmField
    val isDarkMode: (Resources) -> Boolean = { resources ->
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
