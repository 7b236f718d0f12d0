/*
 * Shows a ratification popup whose texts come from the private "pref_user" shared preferences
 * rather than from the intent: the button label, the title and the message. The title and message,
 * with newlines turned into break tags, are placed into a fixed HTML page and loaded into a web
 * view with no base URL. The primary button always gets a RatificationClickListener. The secondary
 * button is shown with its own listener only when "res_func_all" is not true. A missing view stops
 * onCreate with an exception naming the first one not found.
 */
package pe.telbevio.tools

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.compat.HostActivity
import app.core3.RatificationClickListener
import app.cas.students.AttachmentItemBinding
import views.ViewFinder

class MessageRatificacion : HostActivity() {
    companion object {
        @JvmField
        val code: Int = 0
    }

    lateinit var binding: AttachmentItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558517, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = 2131362031
        val secondaryButton = ViewFinder.findView(view, 2131362031) as CardView?
        if (secondaryButton != null) {
            id = 2131362053
            val primaryButton = ViewFinder.findView(view, 2131362053) as CardView?
            if (primaryButton != null) {
                id = 2131362698
                // The linear layout only has to exist; it is not passed to the binding.
                if ((ViewFinder.findView(view, 2131362698) as LinearLayout?) != null) {
                    val layout = view as RelativeLayout
                    // id is advanced after the root cast, so a root of the wrong type fails with a
                    // cast exception instead of the missing-view message.
                    id = 2131363268
                    val titleText = ViewFinder.findView(view, 2131363268) as TextView?
                    if (titleText != null) {
                        id = 2131364259
                        val webView = ViewFinder.findView(view, 2131364259) as WebView?
                        if (webView != null) {
                            binding = AttachmentItemBinding(layout, secondaryButton, primaryButton, titleText, webView, 9)
                            // The binding fields are used through casts below. The two listeners
                            // are built from the same class and differ only by their index: 0 for
                            // the primary button and 1 for the secondary.
                            setContentView(binding.root as RelativeLayout)

                            // Preferences are read through the root view's context. Every text
                            // read below falls back to an empty string when preferences is null or
                            // the key is absent.
                            val preferences = (binding.root as RelativeLayout).context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)

                            (binding.titleText as TextView).text = if (preferences == null) "" else preferences.getString("name_btn_popup_rati", "")

                            (binding.primaryButton as CardView).setOnClickListener(RatificationClickListener(this, 0))

                            // Comparing with true treats a null preferences object or an unset key
                            // like false. The secondary button is therefore shown in both of those
                            // cases and hidden only when the flag is stored as true.
                            if(preferences?.getBoolean("res_func_all", false) != true){
                                (binding.secondaryButton as CardView).visibility = View.VISIBLE

                                (binding.secondaryButton as CardView).setOnClickListener(RatificationClickListener(this, 1))

                            }else{
                                (binding.secondaryButton as CardView).visibility = View.GONE
                            }

                            // HTML ignores raw newlines, so each one is replaced with a break tag.
                            // For example, "Hola\nMundo" becomes "Hola</br>Mundo" and renders on
                            // two lines. getString returns the empty default when the key is
                            // missing.
                            val title = (if (preferences == null) "" else preferences.getString("title_popup_rati", "")!!).replace("\n", "</br>")
                            val body = (if (preferences == null) "" else preferences.getString("message_popup_rati", "")!!).replace("\n", "</br>")

                            // The title goes in a bold div above the body container. The styles
                            // force black text and keep images, tables and iframes within the page
                            // width.
                            val htmlCode = """
            <html>
            <head>
            <meta charset="utf-8"> <meta name="viewport" content="width=device-width, initial-scale=1">
            <style> 
                img{display: inline; height: auto !important; max-width: 100% !important;}
                *{color:black;}
                table{height: auto !important; max-width: 100% !important;  display:inline-block; overflow:auto; }
                td, th {width: initial !important;}
                .video-container{position: relative; padding-bottom:0px !important; padding-top: 8px !important; height: auto; padding-left:0px !important; padding-right:0px !important; overflow: hidden;} 
                .video-container iframe {position: relative; top:0; left:0; right:0; width: 100% !important; } 
            </style>
            </head>
            <body>
              <div style= "size: 18px; font-weight: bold;">${title}</div> 
               <div class="video-container">
                 $body
              </div>
            </body>
            </html>
        """

                            (binding.webView as WebView).settings.setJavaScriptEnabled(true)
                            (binding.webView as WebView).settings.setLoadsImagesAutomatically(true)
                            (binding.webView as WebView).settings.setJavaScriptCanOpenWindowsAutomatically(true)
                            (binding.webView as WebView).settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                            (binding.webView as WebView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                            (binding.webView as WebView).setHorizontalScrollBarEnabled(true)
                            (binding.webView as WebView).settings.setAllowFileAccess(true)
                            (binding.webView as WebView).settings.setDefaultTextEncodingName("utf-8")

                            (binding.webView as WebView).loadDataWithBaseURL(null, htmlCode, "text/html", "UTF-8", null)

                            (binding.webView as WebView).setBackgroundColor(resources.getColor(android.R.color.transparent))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
