/*
 * Shows an HTML message body, taken from the "body" intent extra, inside a web view under a header
 * with the school logo. onCreate binds the card, image and web view, configures the web view, and
 * wraps the body in a fixed HTML page with responsive styles for images, tables and iframes. It
 * loads the page using the school URL from UserPreferences as the base URL. Page navigation goes
 * through a dispatching web view client, and the card gets a click handler.
 */
package pe.telbevio.tools

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import cache.CacheStrategyHolder
import app.helper.AppHelper
import app.ui.compat.HostActivity
import app.core3.UserPreferences
import app.dispatch5.ViewClickHandler
import views.ActivityRef
import views.ViewFinder
import app.ui.workshop.DispatchingWebViewClient

class MessageHTMActivity : HostActivity() {
    companion object {
        @JvmField
        val code: Int = 0
    }

    lateinit var binding: ActivityRef

    lateinit var webHelper: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558515, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = 2131362031
        val card = ViewFinder.findView(view, 2131362031) as CardView?
        if (card != null) {
            id = 2131363087
            val image = ViewFinder.findView(view, 2131363087) as ImageView?
            if (image != null) {
                val layout = view as LinearLayout
                // Unlike the earlier lookups, id is set to the web view's resource only after this
                // check fails, but the thrown message still ends up naming the web view.
                val webView = ViewFinder.findView(view, 2131364257) as WebViewDef?
                if (webView != null) {
                    binding = ActivityRef(layout, card, image, webView, 22)
                    setContentView(layout)

                    // Created after setContentView from the root's context; its schoolUrl2 value
                    // becomes the page's base URL below.
                    webHelper = UserPreferences((binding.root as LinearLayout).context)

                    // A missing extra gives an empty body, which still loads the page wrapper
                    // around an empty container.
                    val body: String = intent.getStringExtra("body")?:""

                    // The header shows the school's logo.
                    AppHelper.loadSchoolIcon(binding.second as ImageView, this)

                    (binding.third as WebViewDef).settings.setJavaScriptEnabled(true)
                    (binding.third as WebViewDef).settings.setLoadsImagesAutomatically(true)
                    (binding.third as WebViewDef).settings.setJavaScriptCanOpenWindowsAutomatically(true)
                    (binding.third as WebViewDef).settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                    (binding.third as WebViewDef).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                    (binding.third as WebViewDef).setHorizontalScrollBarEnabled(true)
                    (binding.third as WebViewDef).settings.setAllowFileAccess(true)
                    (binding.third as WebViewDef).settings.setDefaultTextEncodingName("utf-8")

                    // Passed as the base URL so that relative image and link addresses in the body
                    // resolve against it.
                    val urlServer = webHelper.schoolUrl2

                    // The body is inserted as-is inside the video-container div so its markup is
                    // rendered. The styles cap images and tables at the screen width and size
                    // embedded iframes to full width, with a height of half the viewport width.
                    val htmlCode =
                        """<html><head><meta charset="utf-8"> <meta name="viewport" content="width=device-width, initial-scale=1"><style>img{display: inline;height: auto !important;max-width: 100% !important;}table{height: auto !important;max-width: 100% !important;display: inline-block; overflow: auto; color: #FFFFFF; }td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; color: #FFFFFF;padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}</style></head><body> <div class="video-container">"""+body+"""</div></body></html>"""

                    (binding.third as WebViewDef).loadDataWithBaseURL(urlServer, htmlCode, "text/html", "UTF-8", null)

                    (binding.third as WebViewDef).setBackgroundColor(resources.getColor(android.R.color.transparent))
                    (binding.third as WebViewDef).webViewClient = DispatchingWebViewClient(this,8)

                    (binding.first as CardView).setOnClickListener(ViewClickHandler(this, 14))
                    return
                }
                id = 2131364257
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
