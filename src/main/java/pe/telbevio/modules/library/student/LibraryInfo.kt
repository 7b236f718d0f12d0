/*
 * Shows the detail page of one library material. onCreate looks up every view by ID, failing at
 * once if one is missing, and builds the binding from them. It then sets up the toolbar and web
 * view, shows the loading dialog, and builds the request URL and header from saved preferences.
 * The request runs on an IO thread, and its result reaches ResultObserver on the main thread
 * together with controller. showList fills the screen from a LibraryMaterial and showError reports
 * failures; both dismiss the loading dialog opened in onCreate.
 */
package pe.telbevio.modules.library.student

import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui4.CommonUtils
import app.core3.ApiClient
import app.core3.BaseActivity
import databinding.LibraryBinding
import app.task.LoadingDialog
import app.dispatch3.MessageHandler
import app.helper.AppHelper
import app.library.LibraryPageListener
import app.library.LibraryView
import app.library.NavClickListener
import app.library.RequestMapper
import app.library.ResultObserver
import app.library.SliderPagerAdapter
import app.dto.LibraryMaterial
import app.dto.MaterialResult
import pe.telbevio.R
import pe.telbevio.modules.http.header.MaterialHeader
import pe.telbevio.tools.WebViewDef
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import transformers.SlideTransformer
import app.util4.AppUtils
import views.ViewFinder

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout

class LibraryInfo : BaseActivity(), LibraryView {
    /**
     * Created and shown in onCreate before the request starts, then dismissed by showList or
     * showError; being lateinit, either callback throws if it runs before onCreate.
     */
    lateinit var loading: LoadingDialog
    /**
     * Assigned once in onCreate from the views found there; every other method reads views only
     * through it.
     */
    lateinit var binding: LibraryBinding
    /**
     * Current image pager position, read by updateNavButtons; exposed as a public JVM field rather
     * than a property.
     */
    @JvmField var pageIndex = 0
    /**
     * Holds this activity as primary and its context as secondary; onCreate reads secondary back
     * to open preferences and passes the handler to ResultObserver.
     */
    lateinit var controller: MessageHandler

    override fun showInfo(
        url: String,
        title: String?,
        name: String?,
        profession: String?,
        message: String?
    ) {
    }

    /**
     * Closes the loading dialog first, so the content appears as soon as the result is applied.
     */
    override fun showList(items: LibraryMaterial) {
        if (loading.isShowing) {
            loading.dismiss()
        }
        // Title and author fall back to an empty text, while the other fields below fall back to
        // "-" when null or empty.
        val tit = items.tit ?: ""
        binding.titleText.text = tit
        val partName = items.aut ?: ""
        binding.authorText.text = partName
        val nameUser = if((items.aut ?: "").isEmpty()) "-" else items.aut ?: ""
        binding.authorValueText.text = nameUser
        val nivEdu = if((items.tipMat ?: "").isEmpty()) "-" else items.tipMat ?: ""
        binding.materialTypeText.text = nivEdu
        val cycleGrade = if((items.idi ?: "").isEmpty()) "-" else items.idi ?: ""
        binding.languageText.text = cycleGrade
        val section = if((items.edi ?: "").isEmpty()) "-" else items.edi ?: ""
        binding.editorialText.text = section
        val dateBegin = if((items.col ?: "").isEmpty()) "-" else items.col ?: ""
        binding.collectionText.text = dateBegin
        val dateEnd = if((items.lugImp ?: "").isEmpty()) "-" else items.lugImp ?: ""
        binding.printPlaceText.text = dateEnd
        val email = if((items.nroEdi?: "").isEmpty()) "-" else items.nroEdi ?: ""
        binding.editionNumberText.text = email
        val phone = if((items.isbn?: "").isEmpty()) "-" else items.isbn ?: ""
        binding.isbnText.text = phone
        // nroEje is turned into text by string interpolation, so a null gives "-" and any other
        // value shows as its text form, for example 0 shows "0".
        val cellPhone = if("${items.nroEje ?: ""}".isEmpty()) "-" else "${items.nroEje ?: ""}"
        binding.copiesText.text = cellPhone

        // A null or whitespace-only summary becomes "--" after trimming, so the web view never
        // renders an empty body.
        var resume = (items.con?: "--").trim()
        if(resume.isEmpty()) resume = "--"
        // The theme's primary text color is placed into the CSS below so paragraphs inside the
        // container follow the current theme.
        val textColorHex = AppHelper.colorFromAttr(this@LibraryInfo, R.attr.mainTextPrimary)

        val header = """
                <html>
                <head>
                <meta charset="utf-8"> <meta name="viewport" content="width=device-width, initial-scale=1">
                <style> 
                    img{display: inline; height: auto !important; max-width: 100% !important;}
                    *{color:black;}
                    table{height: auto !important; max-width: 100% !important;  display:inline-block; overflow:auto; }
                    td, th {width: initial !important;}
                    .video-container{position: relative; padding-bottom:0px !important; padding-top: 0px !important;
                     height: auto; padding-left:0px !important; padding-right:0px !important;  overflow-x: scroll;
                     overflow-y: hidden; color: $textColorHex;}
                     .video-container p { color:$textColorHex; }
                    .video-container iframe {position: relative; top:0; left:0; right:0; width: 100% !important; } 
                </style>
                </head>
                <body>
                   <div class="video-container">
                     $resume
                  </div>
                </body>
                </html>
            """

        // With a null base URL, relative links or images inside the summary have no page location
        // to resolve against.
        binding.contentWebView.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null)

        // Clearing first keeps the topic chips from repeating when showList runs again.
        binding.topicsLayout.removeAllViews()
        val cadTemCa = items.objListMatTem ?: ArrayList()
        for (item in cadTemCa){
            // One card is inflated per topic; its layout is referenced by numeric resource ID.
            val view = LayoutInflater.from(binding.rootLayout.context)
                .inflate(2131558708, null, false)

            // Fails immediately if the inflated card has no title view, instead of setting text on
            // nothing.
            val text = ViewFinder.findChildViewById(view, R.id.txt_title_university_teacher) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.txt_title_university_teacher)
                )
            // Relies on the inflated layout's root being a CardView; any other root type throws
            // ClassCastException.
            val card = view as CardView
            // Both colors come from theme attributes, so cards match the active light or dark
            // palette.
            val textColor = AppUtils.resolveViewColor(binding.rootLayout, R.attr.mainTextPrimary)
            val bgColorCard = AppUtils.resolveViewColor(binding.rootLayout, R.attr.cardSurfaceColor)
            text.setTextColor(textColor)
            card.setCardBackgroundColor(bgColorCard)
            text.text = item.tem
            binding.topicsLayout.addView(card)
        }

        // A null image list becomes an empty list, so the pager still gets an adapter.
        val listImages = items.objListIma ?: ArrayList()
        val adapter = SliderPagerAdapter(this, listImages, 0)
        binding.imagePager.adapter = adapter
        val transformer = SlideTransformer(1)
        binding.imagePager.setPageTransformer(true, transformer)

        binding.imagePager.addOnPageChangeListener(LibraryPageListener(this, items))

        // Both buttons share NavClickListener; the second argument tells apart next (0) from
        // previous (1).
        val nextListener = NavClickListener(this, 0)
        binding.nextButton.setOnClickListener(nextListener)

        val previousListener = NavClickListener(this, 1)
        binding.previousButton.setOnClickListener(previousListener)
        adapter.notifyDataSetChanged()
        // Sets the starting button state for the current pageIndex, before the user has paged at
        // all.
        updateNavButtons(items.objListIma ?: ArrayList())
    }

    override fun showDetails(items: MaterialResult) {

    }

    override fun hideProgress() {

    }

    override fun showError(title: String, error: Throwable) {
        if (loading.isShowing)
            loading.dismiss()
        error.message?.let {
            showErrorSnackbar(binding.rootLayout, it)
        }
    }

    /**
     * With 3 images and pageIndex 2, 2 >= 2 hides next; with pageIndex 0, previous is hidden. An
     * empty list gives size - 1 = -1, so both buttons are hidden.
     */
    fun updateNavButtons(listIma: ArrayList<String>) {
        // Ocultar o mostrar botones según la posición actual

        if (pageIndex >= listIma.size - 1) {
            binding.nextButton.visibility = View.GONE
        } else {
            binding.nextButton.visibility = View.VISIBLE
        }
        if (pageIndex == 0) {
            binding.previousButton.visibility = View.GONE
        } else {
            binding.previousButton.visibility = View.VISIBLE
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated by numeric ID and the binding is built by hand from the lookups
        // below.
        val view = layoutInflater.inflate(2131558499, null, false)

        // Falla con el id del primer elemento que no exista en el layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Views that are not kept are still looked up, so a layout missing them fails here rather
        // than later.
        ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout? ?: missingView(2131361909)
        val authorText = ViewFinder.findChildViewById(view, 2131361932) as TextView?
            ?: missingView(2131361932)
        val topicsLayout = ViewFinder.findChildViewById(view, 2131362340) as FlexboxLayout?
            ?: missingView(2131362340)
        val contentWebView = ViewFinder.findChildViewById(view, 2131362498) as WebViewDef?
            ?: missingView(2131362498)
        val authorValueText = ViewFinder.findChildViewById(view, 2131362499) as TextView?
            ?: missingView(2131362499)
        val collectionText = ViewFinder.findChildViewById(view, 2131362501) as TextView?
            ?: missingView(2131362501)
        val editorialText = ViewFinder.findChildViewById(view, 2131362502) as TextView?
            ?: missingView(2131362502)
        val languageText = ViewFinder.findChildViewById(view, 2131362503) as TextView?
            ?: missingView(2131362503)
        val isbnText = ViewFinder.findChildViewById(view, 2131362504) as TextView?
            ?: missingView(2131362504)
        val printPlaceText = ViewFinder.findChildViewById(view, 2131362505) as TextView?
            ?: missingView(2131362505)
        val editionNumberText = ViewFinder.findChildViewById(view, 2131362506) as TextView?
            ?: missingView(2131362506)
        val copiesText = ViewFinder.findChildViewById(view, 2131362507) as TextView?
            ?: missingView(2131362507)
        val materialTypeText = ViewFinder.findChildViewById(view, 2131362508) as TextView?
            ?: missingView(2131362508)
        ViewFinder.findChildViewById(view, 2131362933) as CardView? ?: missingView(2131362933)
        val nextButton = ViewFinder.findChildViewById(view, 2131363025) as CardView?
            ?: missingView(2131363025)
        ViewFinder.findChildViewById(view, 2131363040) as LinearLayout? ?: missingView(2131363040)
        val backButton = ViewFinder.findChildViewById(view, 2131363097) as ImageView?
            ?: missingView(2131363097)
        val previousButton = ViewFinder.findChildViewById(view, 2131363757) as CardView?
            ?: missingView(2131363757)
        val titleText = ViewFinder.findChildViewById(view, 2131364113) as TextView?
            ?: missingView(2131364113)
        val toolbarTitle = ViewFinder.findChildViewById(view, 2131364124) as TextView?
            ?: missingView(2131364124)
        val toolbar = ViewFinder.findChildViewById(view, 2131364144) as Toolbar?
            ?: missingView(2131364144)
        val imagePager = ViewFinder.findChildViewById(view, 2131364244) as ViewPager?
            ?: missingView(2131364244)

        // Assumes the inflated root is a ConstraintLayout; it becomes both rootLayout and the
        // content view.
        val root = view as ConstraintLayout
        binding = LibraryBinding(
            root, authorText, topicsLayout, contentWebView, authorValueText, collectionText,
            editorialText, languageText, isbnText, printPlaceText, editionNumberText, copiesText,
            materialTypeText, nextButton, backButton, previousButton, titleText, toolbarTitle,
            toolbar, imagePager
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val intent = intent
        // A missing extra gives an empty material ID, and the request is still sent with it.
        val idMat = intent.getStringExtra("idMat") ?: ""
        binding.toolbarTitle.text = "Detalles del libro"
        AppHelper.setupBackButton(binding.backButton, this@LibraryInfo)
        // JavaScript and automatic image loading let the summary's embedded iframes and images
        // render; the transparent background set below lets the themed page show through.
        binding.contentWebView.settings.javaScriptEnabled = true
        binding.contentWebView.settings.loadsImagesAutomatically = true
        binding.contentWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.contentWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.contentWebView.isHorizontalScrollBarEnabled = true
        binding.contentWebView.settings.allowFileAccess = true
        binding.contentWebView.settings.defaultTextEncodingName = "utf-8"
        val colorTranspartent = binding.rootLayout.context.getColor(android.R.color.transparent)
        binding.contentWebView.setBackgroundColor(colorTranspartent)
        // The dialog must exist before the request subscribes, because the callbacks dismiss it.
        loading = LoadingDialog(this@LibraryInfo)
        val context = binding.rootLayout.context
        val handler = MessageHandler(1, null, null)
        handler.primary = this@LibraryInfo
        handler.secondary = context
        controller = handler
        if (!loading.isShowing) {
            loading.show()
        }

        // Solicita el detalle del material a la URL del colegio guardada en preferencias
        val appContext = controller.secondary as Context
        val sharedPreferences: SharedPreferences? = appContext.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        var baseUrl = "https://google.com/"
        if (sharedPreferences != null) {
            // Only when the stored value is not null is it read through CommonUtils.readString;
            // otherwise the default URL is used.
            val savedUrl = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                CommonUtils.readString(sharedPreferences, "urlSchool", "https://google.com/")
            } else {
                "https://google.com/"
            }
            // A saved value of one character or less, such as "x", is ignored and the default
            // stays; longer values get a trailing slash added when CommonUtils.hasSuffix reports
            // none.
            if (savedUrl.length > 1) {
                baseUrl = if (!CommonUtils.hasSuffix(savedUrl, 1, "/")) savedUrl + "/" else savedUrl
            }
        }
        val url = baseUrl + "/BibliotecaListado/Obtener"
        // Without preferences the person ID and token stay empty, and the request is still made.
        val idPeople = if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", "")!!
        var token = ""
        if (sharedPreferences != null) {
            token = sharedPreferences.getString("token", "")!!
        }
        // The header carries the material ID, person ID and session token for the server call.
        val materialHeader = MaterialHeader(idMat, idPeople, token)
        // The response goes through RequestMapper.infoMapper in order, the network work runs on
        // the IO scheduler, and ResultObserver receives results on the main thread with controller
        // and mode 0.
        ApiClient.create(appContext).getLibraryMaterial(url, materialHeader).concatMap(RequestMapper.infoMapper).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ResultObserver(controller, 0))
    }

    /**
     * Up navigation goes through the back dispatcher, so it behaves the same as pressing back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
