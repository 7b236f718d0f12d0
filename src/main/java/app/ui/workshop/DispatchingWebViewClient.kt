/*
 * Routes WebView page events for several screens through one client. The integer kind given at
 * construction picks the behavior, and host is cast to the screen type that kind expects. When a
 * page finishes loading, most kinds run a script in that screen's WebView, the editor kind marks
 * the rich editor ready, and the message kind swaps a placeholder image for the web content. For
 * links, most kinds let the WebView load them in place, the editor's custom-scheme links go to its
 * private handlers, calendar links open in another app, and challenge URL query parameters are
 * joined, encoded and handed to the challenge view.
 */
package app.ui.workshop

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import app.adapter2.DetailItemHolder
import app.challenge.ChallengeDataEncoder
import app.challenge.EventLogger
import app.challenge.UrlEncoding
import app.challenge.task.MainThreadTask
import app.helper.AppHelper
import app.ui3.ConfigResolver
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeHTMLView
import java.io.UnsupportedEncodingException
import jp.wasabeef.richeditor.RichEditor
import pe.telbevio.R
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.profile.student.course.detail.exam.ExamActivity
import pe.telbevio.tools.MessageHTMActivity
import pe.telbevio.tools.WebViewDef

/**
 * host must have the type its kind expects: ConfigResolver for 0, WorkshopWebFragment for 1,
 * DetailItemHolder for 2, RichEditor for 3, PublicationDetails for 4, ExamActivity for 5,
 * ChallengeHTMLView for 6, DetailsCalendarActivity for 7 and MessageHTMActivity for 8. Otherwise
 * the cast in the matching branch throws ClassCastException. Any other kind falls through to the
 * default WebViewClient behavior.
 */
class DispatchingWebViewClient(@JvmField val host: Any, @JvmField val kind: Int) : WebViewClient() {
    /**
     * These live in the companion, so every kind-6 client reads and writes the same two counters.
     */
    companion object {
        // Branch state counters used by the challenge URL handling
        @JvmField
        var flowState: Int = 0

        @JvmField
        var flowSeed: Int = 1
    }

    /** Hands a decoded editor URL to the editor's own (private) handler of that name. */
    private fun handToEditor(handler: String, decoded: String) {
        // Looks up the private method that takes one String on RichEditor and invokes it with host
        // as receiver, so host must be a RichEditor. A missing method makes getDeclaredMethod
        // throw NoSuchMethodException.
        RichEditor::class.java.getDeclaredMethod(handler, String::class.java).apply { isAccessible = true }.invoke(host, decoded)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Every branch calls super.onPageFinished. Kind 8 calls it before changing visibility; the
        // others call it after their script.
        when (kind) {
            0 -> {
                ((host as ConfigResolver).cache as WebView).evaluateJavascript("", null)

                super.onPageFinished(view, url)
            }
            1 -> {
                ((host as WorkshopWebFragment).binding!!.extra as WebView).evaluateJavascript("", null)

                super.onPageFinished(view, url)
            }
            2 -> {
                ((host as DetailItemHolder).binding!!.itemWebView as WebView).evaluateJavascript("", null)

                super.onPageFinished(view, url)
            }
            3 -> {
                // This is a case-insensitive exact match, so any other page, such as one reached
                // through a link, sets the ready flag to false and reports false to the listener.
                val isEditor = url.equals("file:///android_asset/editor.html", true)
                // This client stands in for the editor's own page client, so the editor's (private) ready
                // flag is set here; until it is set the editor holds back every command it is given. Its
                // initial-load listener, if one was set, is told as well.
                RichEditor::class.java.getDeclaredField("isReady").apply { isAccessible = true }.setBoolean(host, isEditor)
                (RichEditor::class.java.getDeclaredField("mLoadListener").apply { isAccessible = true }.get(host) as RichEditor.AfterInitialLoadListener?)?.onAfterInitialLoad(isEditor)
                super.onPageFinished(view, url)
            }
            // Defines a page-level getLink function that calls getLink on the object the page sees
            // as Android. Nothing happens until the page's own script calls getLink.
            4 -> {
                ((host as PublicationDetails).contentBinding!!.webView as WebViewDef).evaluateJavascript("function getLink(){Android.getLink();}", null)

                super.onPageFinished(view, url)
            }
            5 -> {
                val activity = host as ExamActivity
                // Builds a style element whose CSS forces text and background colors from the
                // activity's current theme attributes, plus fixed colors for alerts, badges and
                // borders, and appends it to the page head.
                val styleScript = "var style = document.createElement('style'); style.innerHTML = '*{color:" +
                        AppHelper.resolveThemeColor(activity, R.attr.textoPrincipal) +
                        " !important;} .bg-fondoP{ background-color:" +
                        AppHelper.resolveThemeColor(activity, R.attr.colorPrincipal) +
                        " !important; }.bg-light {background-color: " +
                        AppHelper.resolveThemeColor(activity, R.attr.colorPrincipal) +
                        " !important;}.bg-white {background-color:" +
                        AppHelper.resolveThemeColor(activity, R.attr.backgroundColor) +
                        " !important;}span.alert-noticia>.d-block{color:black !important;}h5>.badge-secondary>span{color:#ffffff !important;}.border{border-color:#77777777 !important;}.alert-danger{background-color:#00000000 !important;}.text-secondary{color:" +
                        AppHelper.resolveThemeColor(activity, R.attr.textoPrincipalGrey2) +
                        " !important;}'; document.head.appendChild(style);"
                // No script runs when themeIndex is 2. Otherwise an exam whose examId equals
                // question, ignoring case, gets an empty script, and every other exam gets the
                // theme styles.
                if (activity.themeIndex != 2) {
                    if (activity.examId!!.equals("question", true)) {
                        activity.webView!!.evaluateJavascript("", null)
                    } else {
                        activity.webView!!.evaluateJavascript(styleScript, null)
                    }
                }

                super.onPageFinished(view, url)
            }
            // Defines download and adds a click listener to each img present when the page
            // finished, passing the image's src to showImg. Images added later get no listener.
            7 -> {
                ((host as DetailsCalendarActivity).binding!!.tileCardSeven as WebViewDef)
                    .evaluateJavascript("function download(n){Android.download();}var images = document.getElementsByTagName('img');for(var i = 0; i < images.length; i++){ images[i].addEventListener('click', function(){ Android.showImg(this.src); }) }", null)

                super.onPageFinished(view, url)
            }
            8 -> {
                // super runs first, then the placeholder image is hidden and the web view shown;
                // this repeats on every finished page, later navigations included.
                super.onPageFinished(view, url)
                val activity = host as MessageHTMActivity

                (activity.binding.second as ImageView).visibility = View.GONE
                (activity.binding.third as WebViewDef).visibility = View.VISIBLE
            }
            else -> {
                super.onPageFinished(view, url)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (kind) {
            // Returning false lets the WebView load the link itself.
            0, 1, 2 -> {
                return false
            }
            3 -> {
                val decoded = Uri.decode(url)
                // The prefix must sit at index 0, so a scheme that appears later in the URL does
                // not match. The prefix test uses the raw URL, while the handler receives the
                // decoded one.
                return if (TextUtils.indexOf(url, "re-callback://") == 0) {
                    // The editor's own (private) handlers keep the content and the formatting state and tell
                    // its listeners; returning true keeps the WebView from trying to navigate to the custom
                    // scheme.
                    handToEditor("callback", decoded)
                    true
                } else if (TextUtils.indexOf(url, "re-state://") == 0) {
                    handToEditor("stateCheck", decoded)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
            4, 5 -> {
                return false
            }
            6 -> {
                val start = flowSeed + 7
                flowState = start % 128
                if (start % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                // An empty URL skips all challenge handling, and the method still returns false.
                if (!url.isEmpty()) {
                    val uri = Uri.parse(url)
                    val challengeView = host as ChallengeHTMLView
                    // Posts a MainThreadTask(0) targeting the view to the view's main looper, so
                    // it runs on that looper's thread when its queued message is reached, not
                    // inside this call.
                    val handler = Handler(challengeView.mainLooper)
                    val task = MainThreadTask(0)
                    task.target = challengeView
                    handler.post(task)

                    // Only hierarchical URIs expose query parameters. Opaque ones, such as mailto:
                    // links, are logged with code 10616 and U is called instead.
                    if (uri.isHierarchical) {
                        ChallengeHTMLView.Y = (ChallengeHTMLView.Z + 21) % 128
                        // Set once the encoded query has been handed to the view
                        var delivered = false
                        // URLs containing data:text/html are skipped here: delivered stays false,
                        // yet U is not called for them.
                        if (!uri.toString().contains("data:text/html")) {
                            // queryParameterNames is a set, so a name repeated in the query
                            // appears once, and getQueryParameter supplies only its first value.
                            val queryParameterNames = uri.queryParameterNames
                            val builder = StringBuilder()
                            try {
                                val iterator = queryParameterNames.iterator()
                                ChallengeHTMLView.Y = (ChallengeHTMLView.Z + 47) % 128
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        // After the last name, the joined string goes through
                                        // ChallengeDataEncoder and is passed to the view's Y
                                        // exactly once. A URL with no query still reaches this
                                        // call, with an empty builder.
                                        challengeView.Y(ChallengeDataEncoder.encode(builder.toString()))
                                        val next = ChallengeHTMLView.Z + 27
                                        ChallengeHTMLView.Y = next % 128
                                        if (next % 2 != 0) {
                                            throw NullPointerException()
                                        }
                                        delivered = true
                                        break
                                    }
                                    ChallengeHTMLView.Y = (ChallengeHTMLView.Z + 83) % 128
                                    val name = iterator.next()
                                    // The ampersand goes before every pair except the first, so
                                    // the result never starts or ends with one. Example: query
                                    // a=1&b=2 becomes encode(a)=encode(1)&encode(b)=encode(2).
                                    if (!builder.toString().isEmpty()) {
                                        val step = ChallengeHTMLView.Y + 107
                                        ChallengeHTMLView.Z = step % 128
                                        builder.append("&")
                                        if (step % 2 == 0) {
                                            throw NullPointerException()
                                        }
                                        ChallengeHTMLView.Y = (ChallengeHTMLView.Z + 71) % 128
                                    }
                                    builder.append(UrlEncoding.encode(name))
                                    builder.append("=")
                                    builder.append(UrlEncoding.encode(uri.getQueryParameter(name)))
                                    ChallengeHTMLView.Z = (ChallengeHTMLView.Y + 1) % 128
                                }
                            } catch (e: UnsupportedEncodingException) {
                            }
                            // Reached only when UnsupportedEncodingException ended the loop before
                            // delivery. The partial string is dropped and U is called.
                            if (!delivered) {
                                challengeView.U()
                            }
                        }
                        if (!delivered) {
                            ChallengeHTMLView.Y = (ChallengeHTMLView.Z + 9) % 128
                        }
                    } else {
                        EventLogger.getInstance().logError("10616", " URI is not hierarchical", null)
                        challengeView.U()
                        val next = ChallengeHTMLView.Y + 57
                        ChallengeHTMLView.Z = next % 128
                        if (next % 2 == 0) {
                            throw NullPointerException()
                        }
                    }
                    flowState = (flowSeed + 43) % 128
                }
                flowSeed = (flowState + 49) % 128

                // Every path that gets here returns false, so the WebView goes on loading the
                // challenge URL whatever was handed to the view.
                return false
            }
            7 -> {
                // Opens the link in another app through an ACTION_VIEW intent started from the
                // calendar activity. Returning true stops the WebView from loading it as well. If
                // no app can handle the URI, startActivity throws ActivityNotFoundException.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                (host as DetailsCalendarActivity).startActivity(intent)

                return 0 == 0
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Only kind 3 is handled in this overload. Every other kind goes to super, whose default
     * implementation passes the URL string to the String overload above, so the kind branches
     * there still apply.
     */
    override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
        when (kind) {
            3 -> {
                // Same editor handling as the String overload, so the result is the same whichever
                // overload the WebView calls.
                val url = req.url.toString()
                val decoded = Uri.decode(url)
                return if (TextUtils.indexOf(url, "re-callback://") == 0) {
                    handToEditor("callback", decoded)
                    true
                } else if (TextUtils.indexOf(url, "re-state://") == 0) {
                    handToEditor("stateCheck", decoded)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, req)
                }
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, req)
            }
        }
    }
}
