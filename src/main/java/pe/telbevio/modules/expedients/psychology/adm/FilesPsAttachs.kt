/*
 * Opens a screen that draws behind the system bars and then shows a fixed layout whose root is a
 * ConstraintLayout. Both bar styles share one dark-mode detector, and a bar controller chosen by
 * API level applies them to the window before the content view is set.
 */
package pe.telbevio.modules.expedients.psychology.adm

import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.core3.BaseActivity
import systembars.BarStyle
import systembars.ChildTeacherFragment
import systembars.ClickListener
import systembars.RatificationController
import systembars.TimeoutListener

class FilesPsAttachs: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind the system bars: transparent status bar, scrimmed navigation bar
        val detectDarkMode = TimeoutListener.isDarkMode
        val statusBarStyle = BarStyle(0, 0, detectDarkMode)
        val navigationBarStyle = BarStyle(
            RatificationController.lightColor,
            RatificationController.darkColor,
            detectDarkMode
        )
        val view = window.decorView
        val statusBarIsDark = detectDarkMode(view.resources)
        val navigationBarIsDark = detectDarkMode(view.resources)
        // From Android R on, the ChildTeacherFragment subclass is used; older versions get the
        // base ClickListener, and both are driven through the same two calls below.
        val barController: ClickListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ChildTeacherFragment()
        } else {
            ClickListener()
        }
        // setup must run before configure; both act on the same window.
        barController.setup(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        barController.configure(window)

        val binding = layoutInflater.inflate(2131558480, null, false)
            ?: throw NullPointerException("rootView")
        // A root of any other type fails here with ClassCastException.
        setContentView(binding as ConstraintLayout)
    }
}
