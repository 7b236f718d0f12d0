package systembars

import android.content.res.Resources

/**
 * How one system bar (status or navigation) is drawn over an edge-to-edge screen: its scrim
 * colour for light and for dark mode, and how dark mode is told.
 */
class BarStyle(
    @JvmField val lightScrim: Int,
    @JvmField val darkScrim: Int,
    @JvmField val detectDarkMode: (Resources) -> Boolean
) {
    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}
