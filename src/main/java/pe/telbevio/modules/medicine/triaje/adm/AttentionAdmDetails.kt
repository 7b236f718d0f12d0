/*
 * Shows the details of one administrative attention record: it binds the inflated layout into an
 * AttentionAdmBinding, shows the "name" extra and an animated GIF, then requests the record from
 * the stored school server. The request URL comes from the saved school URL, and the header
 * carries the saved idPeople and token together with the "idHis" extra. The call runs on the IO
 * scheduler, passes through ResponseMapper3, and is delivered on the main thread to a
 * SwitchObserver tied to this activity. Its subscription is kept in disposables until onDestroy,
 * and downloadFile runs when onActivityResult reports RESULT_OK for requestCode.
 */
package pe.telbevio.modules.medicine.triaje.adm

import app.adapter2.MixedItemAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.SwitchObserver
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.school.forms.Attachment
import app.helper.AppHelper
import app.network.callbacks.ResponseMapper3
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pe.telbevio.modules.http.header.HistoryDetailsHeader
import pe.telbevio.tools.files.DownloadLauncher
import prefs.PrefsHelper
import app.ui3.AttentionAdmBinding
import urls.UrlBuilder

class AttentionAdmDetails : BaseActivity() {
    lateinit var binding: AttentionAdmBinding
    /**
     * Holds the record request's subscription so onDestroy can cancel it and a late response is
     * not delivered to a destroyed activity.
     */
    val disposables = CompositeDisposable()
    lateinit var adapter: MixedItemAdapter
    /**
     * Read by downloadFile, which passes its rut as the last URL part and its nom as the file
     * name; while it is null, both values passed are null.
     */
    var patient: Attachment? = null
    /**
     * Set in onCreate, so calling downloadFile before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pathProvider: UserPreferences

    val requestCode = 236

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent so it becomes the binding's root; the root must be a
        // RelativeLayout or the cast below throws ClassCastException.
        val root = layoutInflater.inflate(2131558438, null, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> bind(id: Int): T {
            val view: T? = views.ViewFinder.findChildViewById(root, id)
            return view ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
        }

        // Views whose result is not kept are still looked up, so a layout missing any of them
        // stops onCreate with the NullPointerException from bind.
        bind<AppBarLayout>(2131361908)
        val text1 = bind<TextView>(2131361926)
        val text2 = bind<TextView>(2131361927)
        val text3 = bind<TextView>(2131362419)
        val text4 = bind<TextView>(2131362510)
        val text5 = bind<TextView>(2131362511)
        val content = bind<LinearLayout>(2131362655)
        bind<TextView>(2131362857)
        val card1 = bind<CardView>(2131362916)
        bind<LinearLayout>(2131363040)
        val image1 = bind<ImageView>(2131363087)
        val image2 = bind<ImageView>(2131363097)
        val text7 = bind<TextView>(2131363208)
        val text8 = bind<TextView>(2131363209)
        val text9 = bind<TextView>(2131363250)
        val text10 = bind<TextView>(2131363370)
        val text11 = bind<TextView>(2131363374)
        bind<NestedScrollView>(2131363481)
        val card2 = bind<CardView>(2131363526)
        val text12 = bind<TextView>(2131364010)
        val text13 = bind<TextView>(2131364011)
        val toolbar = bind<Toolbar>(2131364144)
        val text14 = bind<TextView>(2131364166)
        val list = bind<ShimmerRecyclerView>(2131364167)
        val text15 = bind<TextView>(2131364168)
        binding = AttentionAdmBinding(
            root as RelativeLayout, text1, text2, text3, text4,
            text5, content, card1, image1, image2,
            text7, text8, text9, text10, text11,
            card2, text12, text13, toolbar, text14,
            list, text15
        )
        setContentView(binding.root)

        // With the toolbar as action bar, its up arrow goes to onSupportNavigateUp.
        setSupportActionBar((binding.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pathProvider = UserPreferences(this@AttentionAdmDetails)

        AppHelper.loadSchoolIcon(binding.image2, this)

        val intentExtras = intent
        // Missing extras become empty strings, so the title is blank and an empty idHis is still
        // sent in the request header.
        val cardName = intentExtras.getStringExtra("name") ?: ""
        val idHis = intentExtras.getStringExtra("idHis") ?: ""
        binding.text9.text = cardName
        val items = ArrayList<Any>()
        // The list is handed to the adapter empty; onCreate adds nothing to it.
        adapter = MixedItemAdapter(1, items)
        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter

        // Loads a drawable as an animated GIF, centred inside image1.
        val request = Glide.with(binding.root.context)
            .asGif().centerInside().load(2131231047)
        request.into(binding.image1)

        // Only when image1 starts out hidden is it shown and both cards hidden; otherwise the
        // cards keep the visibility they were inflated with.
        if (binding.image1.visibility == View.GONE) {
            binding.image1.visibility = View.VISIBLE
            binding.card2.visibility = View.GONE
            binding.card1.visibility = View.GONE
        }

        val sharedPreferences = getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val gradesApi = ApiClient.getLinkService(this)
        val builder = StringBuilder()
        // Stored school URL, made to end with a slash; the public default is used when none is stored
        var baseUrl = "https://google.com/"
        if (sharedPreferences != null) {
            // A stored null falls back to the default URL. A stored value without a trailing slash
            // gets one appended before the path is added. Values of zero or one character keep the
            // default.
            val schoolUrl = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                PrefsHelper.getString(sharedPreferences, "urlSchool", "https://google.com/")
            } else {
                "https://google.com/"
            }
            if (schoolUrl.length > 1) {
                baseUrl = if (!PrefsHelper.endsWith(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
            }
        }
        // A fresh builder is used, so no earlier text ends up in the endpoint URL.
        val apiUrl = UrlBuilder.build(
            builder,
            baseUrl,
            "/Medico/HistoriaClinica/AtencionSimple_Administrativo_Obtener"
        )
        // When preferences are unavailable or a key is missing, an empty idPeople or token is
        // sent.
        val idPeople = if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", "")
        val token = if (sharedPreferences != null) sharedPreferences.getString("token", "") else ""
        val headerItem = HistoryDetailsHeader(idPeople, token, idHis)
        val call = gradesApi.fetchGradeHistory(apiUrl, headerItem)

        // subscribeOn moves the call and the mapping off the main thread, and observeOn hands
        // results back to the main thread so the observer can update views.
        val observable = call
            .concatMap(ResponseMapper3(18))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val observer = SwitchObserver(this, 6)
        observable.subscribe(observer)
        disposables.add(observer)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes through onBackPressed so the fade transition also applies to the up arrow.
        onBackPressed()
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed finishes the activity, so the fade animations replace
        // the default exit transition.
        overridePendingTransition(pe.telbevio.R.anim.fade_in, pe.telbevio.R.anim.fade_out)
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        val mnuInflater = menuInflater
        // Adds the menu items before the default handling decides whether the panel is shown.
        mnuInflater.inflate(2131689474, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    fun downloadFile() {
        // Joins schoolUrl2, a slash and the patient's rut into the download URL; binding.root is
        // passed as the view for the launcher.
        val url = UrlBuilder.join(pathProvider.schoolUrl2, "/", patient?.rut)
        DownloadLauncher(this).downloadFileUrlDirect(url, patient?.nom, binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored. For requestCode, RESULT_OK starts the download and any
        // other result shows a snackbar asking for permission.
        when (requestCode) {
            this.requestCode -> {
                when (resultCode) {
                    RESULT_OK -> downloadFile()
                    else -> BaseActivity.showSnackbar(
                        binding.root,
                        "Tienes que dar permisos si quieres descargar tu archivo"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels a pending record request before the activity is torn down.
        disposables.dispose()
        super.onDestroy()
    }
}
