/*
 * Shows a document in a full-screen WebView, with the address and display mode taken from the
 * launching intent. onCreate inflates the layout, sets up the toolbar and WebView settings, and
 * clears stored WebView state. It then either loads the URL directly or wraps it in a generated
 * HTML page containing an iframe. The toolbar's up arrow is routed to the normal back handling.
 */
package pe.telbevio.modules.library.student

import android.os.Bundle
import android.util.Base64
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.WebChromeClient
import app.core3.BaseActivity
import app.library.WebChromeHandler
import app.task.LoadingDialog
import app.ui3.WebPageBinding

class LibraryLoadFile : BaseActivity() {

    lateinit var binding : WebPageBinding
    lateinit var loadingDialog : LoadingDialog

    private var url : String = ""
    private var type : String = "_LINK"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // TOOLBAR
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleText.text = "Lector de documentos"

        // The window is asked for hardware acceleration, which WebView rendering uses for smoother
        // drawing and zooming.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        loadingDialog = LoadingDialog(this)
        binding.webView.settings.javaScriptEnabled = true // enable javascript
        binding.webView.settings.builtInZoomControls = true
        // Pinch zoom stays active, but the on-screen zoom buttons are hidden.
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.loadWithOverviewMode = true
        // Cache, history and form data are cleared so that each opened document starts without
        // state left over from an earlier page.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.clearFormData()
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true

        // Handler carga intent
        url = intent.getStringExtra("url") ?: ""
        // Any type value other than "_IFRAME", including a missing extra, takes the direct loadUrl
        // branch below.
        type = intent.getStringExtra("type") ?: "_LINK"

        val webViewClient : WebChromeClient = WebChromeHandler(this, 0)
        binding.webView.webChromeClient = webViewClient
        binding.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))

        if(type == "_IFRAME"){
            // htmlEncode escapes quotes, ampersands and angle brackets in the URL, so it cannot
            // close the src attribute early or inject markup into the page.
            val HTML_START =
                """
                <html>
               <head>
                    <meta charset="utf-8"> 
                    <meta name="viewport" content="width=device-width, initial-scale=1">
               </head>
                <body>
                   <iframe 
                           src="${TextUtils.htmlEncode(url)}" 
                           width="100%" 
                           height="100%">
                   </iframe>
               </body>
             </html>
            """.trimIndent()
            // The page is passed as base64 so characters such as '#' or '%' in the markup are not
            // read as URL syntax by loadData.
            binding.webView.loadData(Base64.encodeToString(HTML_START.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
        }else{
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Up navigation goes to the back dispatcher, which runs the same path as the system back
     * button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
