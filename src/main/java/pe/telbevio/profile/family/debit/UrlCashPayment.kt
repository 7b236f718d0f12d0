/*
 * Loads a web page, whose address comes from the "url" intent extra, into a web view under a
 * toolbar, and shows a progress dialog first. onCreate sets up the view binding, turns on
 * JavaScript and zoom, attaches the chrome and page clients, and registers a back-press callback.
 * onSupportNavigateUp sends the toolbar up arrow through the same dispatcher, so both buttons step
 * back through web history before closing.
 */
package pe.telbevio.profile.family.debit

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.core3.BaseActivity
import app.helper.AppHelper
import app.library.WebChromeHandler
import app.ui3.WebPageBinding
import debit.ui.CompetenceSwipeAction

class UrlCashPayment:BaseActivity(){
    lateinit var binding:WebPageBinding
    lateinit var loading:ProgressDialog
    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        loading = AppHelper.createProgressDialog(this@UrlCashPayment)

        val title_toolbar = "Pagos"
        binding.titleText.text = title_toolbar

        // A missing extra becomes an empty string, and that empty string is still passed to
        // loadUrl.
        val url = intent.getStringExtra("url")?:""
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false

        // The dialog is shown before loading starts, and this method never dismisses it.
        if(!loading.isShowing){
            loading.show()
        }
        binding.webView.loadUrl(url)
        binding.webView.webChromeClient = WebChromeHandler(this@UrlCashPayment, 4)
        binding.webView.webViewClient = CompetenceSwipeAction(0)
        val backColorTransparent = resources.getColor(android.R.color.transparent)
        binding.webView.setBackgroundColor(backColorTransparent)

        // Back first walks the web view's own history and only finishes the activity once no
        // earlier page remains.
        onBackPressedDispatcher.addCallback(this,object:OnBackPressedCallback(true){
            override fun handleOnBackPressed(){
                if(binding.webView.canGoBack()){
                    binding.webView.goBack()
                }else{
                    finish()
                }
            }
        })

    }

    override fun onSupportNavigateUp():Boolean{
        onBackPressedDispatcher.onBackPressed()
        // The dispatcher call does the actual navigation, so false is returned instead of letting
        // the default up handling run.
        return false
    }
}
