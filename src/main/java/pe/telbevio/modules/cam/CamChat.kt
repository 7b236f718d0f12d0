/*
 * Inflates a layout by hand, checks that each required view exists, and prepares a WebView with
 * JavaScript, DOM storage, file access and wide-viewport settings. onCreate keeps the found views
 * in an OwlHolder and reads lastName, school and role from UserPreferences. It builds a title from
 * the first two and picks a code from the role. It then shows a loading dialog and posts a
 * DispatchRunnable with that code and title onto the footer's message queue, so that work runs
 * after onCreate returns. If any required view is absent, no content is set and onCreate throws,
 * naming the missing resource.
 */
package pe.telbevio.modules.cam

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.auth.DispatchRunnable
import binding.OwlHolder
import app.ui.click.ClickHandler
import app.ui.compat.HostActivity
import app.core3.UserPreferences
import app.library.WebChromeHandler
import app.task.LoadingDialog
import format.DateFormatter
import views.ViewFinder

class CamChat : HostActivity() {
    /**
     * Set only in onCreate, once every required view has been found; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b: OwlHolder
    lateinit var userProfile: UserPreferences
    /**
     * Created in onCreate before it is first shown, so the posted runnable and the loading getter
     * both get this same dialog.
     */
    lateinit var loader: LoadingDialog
    /** The loading dialog (loader), as the page-loaded task reads it. */
    val loading: LoadingDialog get() = loader

    companion object {
        /**
         * JvmField exposes the constant to Java callers as a plain static field instead of a
         * getter on the companion.
         */
        @JvmField
        val INITIAL_STATE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558445, null, false)
        // Verifica que existan todas las vistas requeridas del layout
        var missingId = 2131362291
        val cardView = ViewFinder.findView(view, 2131362291) as CardView?
        if (cardView != null) {
            // Each step sets missingId to the ID it is about to look up, so a failed lookup leaves
            // exactly that ID for the exception at the end.
            missingId = 2131363116
            if (ViewFinder.findView(view, 2131363116) as RelativeLayout? != null) {
                missingId = 2131363481
                val layout = ViewFinder.findView(view, 2131363481) as RelativeLayout?
                if (layout != null) {
                    missingId = 2131363520
                    if (ViewFinder.findView(view, 2131363520) as CardView? != null) {
                        missingId = 2131363553
                        val footerLayout = ViewFinder.findView(view, 2131363553) as RelativeLayout?
                        if (footerLayout != null) {
                            missingId = 2131364256
                            val webView = ViewFinder.findView(view, 2131364256) as WebView?
                            if (webView != null) {
                                // The cast assumes the inflated root is a CoordinatorLayout; any
                                // other root type throws ClassCastException here instead of the
                                // missing-view error.
                                val rootLayout = view as CoordinatorLayout
                                b = OwlHolder(rootLayout, cardView, layout, footerLayout, webView, 7)
                                setContentView(rootLayout)

                                // The context is taken from the root view that was just set as
                                // content.
                                userProfile = UserPreferences((b.rootView as CoordinatorLayout).context)
                                loader = LoadingDialog(this)

                                (b.webView as WebView).settings.javaScriptEnabled = true
                                (b.webView as WebView).settings.loadsImagesAutomatically = true
                                (b.webView as WebView).settings.javaScriptCanOpenWindowsAutomatically = true
                                (b.webView as WebView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                                (b.webView as WebView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                                (b.webView as WebView).isHorizontalScrollBarEnabled = false
                                (b.webView as WebView).isVerticalScrollBarEnabled = true
                                (b.webView as WebView).settings.allowFileAccess = true
                                (b.webView as WebView).settings.defaultTextEncodingName = "utf-8"
                                (b.webView as WebView).settings.domStorageEnabled = true
                                (b.webView as WebView).settings.useWideViewPort = true

                                val title = DateFormatter.join(userProfile.lastName, " (", userProfile.school, ")")

                                // Any role other than the three listed falls to the else branch
                                // and passes an empty code on to the posted runnable.
                                val chatbotCode = when (userProfile.role) {
                                    "_PROFESOR" ->  "YOUR_PROFESOR_BOT_ID"
                                    "_ALUMNO" ->  "YOUR_ALUMNO_BOT_ID"
                                    "_FAMILIA" ->   "YOUR_FAMILIA_BOT_ID"
                                    else ->  ""
                                }

                                (b.cardView as CardView).setOnClickListener(ClickHandler(this, 2))
                                // The check keeps show() from being called on a dialog already on
                                // screen; showing it before the post means it is up when the
                                // runnable runs.
                                if (!loader.isShowing) loader.show()
                                (b.footerLayout as RelativeLayout).post(
                                    DispatchRunnable(
                                        this, chatbotCode,
                                        title, 1
                                    )
                                )
                                (b.webView as WebView).webChromeClient = WebChromeHandler(this, 1)
                                (b.webView as WebView).setBackgroundColor(resources.getColor(android.R.color.transparent))
                                // Returning here is the only way past the throw below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

}
