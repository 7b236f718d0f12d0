/*
 * Runs the main screen after login. It picks the starting content from a "dataActivity" bundle, a
 * notification bundle or the user's role. It builds the navigation drawer header with its module
 * grid and profile, and it sends the analytics, banner, push-token and update-check requests.
 * onCreate sets everything up in order: session values and pref_user are read before loadImei and
 * registerPushToken need them. Detail activities started from notifications come back with request
 * code 108, and onActivityResult then puts the role's home fragment back. Downloads keep their url
 * and name so a storage-permission result can resume them, and Rx subscriptions live in
 * presenter.disposables until onDestroy.
 */
package pe.telbevio

import app.calendar3.AcademicFragment
import app.visitor.listeners.MultiTypeAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import app.menu.MenuClickHandler
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter3.AttentionClickListener
import app.callback2.ActionDispatcher
import callbacks.CompletionCallback
import app.callback2.TaggedCallback
import app.chat.listeners.ActionClickListener
import app.chat.listeners.GroupListFragment
import app.citation.ui.CitationListFragment
import clicks.CardClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import databinding.NavHeaderSiaNetBinding
import download.DownloadListener
import androidx.core.app.ActivityCompat
import app.enrollment.DebitPresenter
import errors.ErrorObserver
import dashboard.DashboardFragment
import adapters3.ClickDispatcher
import app.helper.AppHelper
import app.home.HomeFragment
import io.reactivex.rxjava3.core.Observable
import com.android.volley.toolbox.JsonObjectRequest
import app.callbacks2.CaseLambda
import listeners.ActionListener
import schedulers.SchedulerProvider
import app.menu.MenuLoadCallback
import app.menu.SheetToggleCallback
import adapters.MessagesFragment
import app.network.callbacks.ApiRequests
import app.network.callbacks.BannersCallback
import app.network.callbacks.ResponseMapper
import app.rx.CallbackObserver
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.modules.events.EventsViewQR
import pe.telbevio.modules.expedients.academic.filesAcaFam.FilesAcademicDetailsActivity
import pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity
import pe.telbevio.modules.http.header.ConfigHeader
import pe.telbevio.modules.http.request.extra.MenuResponse
import pe.telbevio.modules.medicine.history.HistoryMedicalDetails
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.ReceptionDetailsActivity
import pe.telbevio.profile.family.myChildren.asistance.AsistanceRootActivity
import pe.telbevio.tools.FirebaseMessagingServices
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.files.DownloadLauncher
import androidx.core.content.PermissionChecker
import app.publications2.PublicationsFragment
import com.android.volley.DefaultRetryPolicy
import responses.TokenResponseListener
import views.ViewFinder
import app.dispatch5.ActionRouter
import routing.CallbackSubscriberHelper
import routing.ObserverUtil
import schedulers.SchedulerPool
import snackbar.SnackbarBuilder
import student.StudentHomeFragment
import app.dispatch4.TaskRunnable
import app.util4.AppUtils
import tokens.TokenErrorHandler
import app.ui3.ConfigResolver
import urls.UrlBuilder
import app.util3.AppHelpers
import java.util.ArrayList
import java.util.Date
import java.util.Objects

/**
 * Passes itself as DownloadListener and ActionListener to the helpers it creates, and as the
 * NavigationView's item listener.
 */
class SiaNetActivity : BaseActivity(), DownloadListener, ActionListener,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Anchor view for the exit snackbar in onBackPressed, set in onCreate from linearSiaNet.
     */
    var rootLayout: LinearLayout? = null
    /**
     * Set in onPreparePanel from the first toolbar menu item. onBackPressed dereferences it, so
     * the options panel must have been prepared before back is handled.
     */
    var searchView: SearchView? = null
    /**
     * encryptedId, token, baseUrl and userName are copied from the session and pref_user in
     * onCreate, and registerPushToken later reads them to build its URL and body.
     */
    var encryptedId: String? = null
    var token: String? = null
    var baseUrl: String? = null
    var userName: String? = null
    @JvmField var drawerLayout: DrawerLayout? = null
    /**
     * Device id from loadImei: the telephony IMEI, or android_id when reading the IMEI throws.
     * Push-token registration is skipped when it is null.
     */
    var imei: String? = null
    var analytics: FirebaseAnalytics? = null
    /**
     * The "pref_user" store. It is lateinit and assigned in onCreate before loadImei writes "IMEI"
     * into it, so loadImei cannot run earlier without throwing.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Owns the disposables that loadGeneralConfig adds and onDestroy clears.
     */
    lateinit var presenter: ActionRouter
    /**
     * Role string from AppHelpers.getRol, or empty when that returns null. It chooses the home
     * fragment in onCreate, onBackPressed and on result 108, and it also picks the avatar code
     * res.
     */
    lateinit var role: String
    /**
     * Millisecond time of the last back press that showed the exit snackbar; 0 means none yet.
     */
    var lastBackPressTime: Long = 0L
    @JvmField var extraRequest: MenuResponse? = null

    lateinit var session: UserPreferences

    /**
     * Launched only from onCreate on Android 13 and above. Its result callback is empty, so the
     * screen carries on the same way whether or not the permissions are granted.
     */
    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
    }

    /** Opens MessageRatificacion once the family accepts the ratification prompt. */
    val ratificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Saved by onDownloadRequested so that a permission result with code 12 can restart the
     * download. An empty value there means nothing is pending.
     */
    var pendingDownloadUrl = ""

    var pendingDownloadName = ""

    /**
     * Each speech-recognition result calls onAction, whose body here is empty.
     */
    val activityLauncher = registerForActivityResult(SpeechRecognitionContract(0)) {
        this.onAction()
    }

    override fun onAction() {
    }

    /** The drawer's menu is the header's list, so an item of the NavigationView only closes it. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout?.closeDrawers()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics must exist before the three select_content events below, which dereference it
        // with !!.
        analytics = FirebaseAnalytics.getInstance(this)
        // Falls back to black when the theme has no colorPrimary; the result colours the drawer
        // header.
        val primaryColor = AppUtils.resolveColor(this, R.attr.colorPrimary, Color.BLACK)
        role = AppHelpers.getRol(applicationContext) ?: ""
        val extras = intent.getBundleExtra("notifications")
        presenter = ActionRouter()
        setContentView(R.layout.activity_sia_net)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        Thread(TaskRunnable(this, 8)).start()
        // The default home fragment is only loaded when no notification opened one of its own
        var isDrawerEnabled = true
        // Notifications are handled only on a fresh start. After a recreation the bundle is still
        // in the intent, but the restored fragments are kept and no detail activity opens a second
        // time.
        if (extras != null && savedInstanceState == null) {
            Log.d("tags", "notification not null")
            try {
                isDrawerEnabled = openNotification(extras)
            } catch (e: Exception) {
                // An exception while opening leaves isDrawerEnabled true, so the home fragment is
                // still added below.
                Log.e("Notifications", e.toString())
            }
        }
        // Session values are read from here on. openNotification above runs earlier and uses only
        // its own bundle.
        session = UserPreferences(applicationContext)
        session.prefs?.getBoolean("isTutor", false)
        encryptedId = session.getPeopleId()
        token = session.getToken()
        baseUrl = session.getSchoolUrl()
        session.getSchoolUrl2()
        val navView = findViewById<NavigationView>(R.id.nav_view)
        navView.setNavigationItemSelectedListener(this)
        rootLayout = findViewById(R.id.linearSiaNet)
        AppHelper.loadSchoolIcon(findViewById<ImageView>(R.id.imageLogo), this)
        findViewById<CardView>(R.id.cardClosedSession).setOnClickListener(CardClickListener(this, 7))
        preferences = getSharedPreferences("pref_user", MODE_PRIVATE)
        userName = preferences.getString("user", "")
        val lastName = preferences.getString("lastName", "")
        val name = preferences.getString("name", "")
        preferences.getBoolean("showDebit", true)
        Log.i("PEOPLE", "idEnc->$encryptedId")
        Log.i("PEOPLE", "ROL->$role")
        Log.i("PEOPLE", "USER->$userName")
        Log.i("PEOPLE", "NAME->$name")
        Log.i("PEOPLE", "LASTNAME->$lastName")

        // The media and notification permissions exist from Android 13 (TIRAMISU) on. All four are
        // requested together when any one of them is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if each permission is granted
            val audioPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
            val imagesPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
            val videoPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
            val notificationsPermi = PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            if (audioPermission != PackageManager.PERMISSION_GRANTED ||
                imagesPermission != PackageManager.PERMISSION_GRANTED ||
                videoPermission != PackageManager.PERMISSION_GRANTED ||
                notificationsPermi != PackageManager.PERMISSION_GRANTED
            ) {
                val permissionsToRequest = arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                // Launch the permission request
                permissionsLauncher.launch(permissionsToRequest)
            }
        }
        // A "dataActivity" bundle takes priority: when one is present, no role home fragment is
        // added whatever the notification handling returned.
        val bundle = intent.getBundleExtra("dataActivity")
        if (bundle != null) {
            //id==102 PublicationsFragment
            if (bundle.getInt("id", 102) == 102) {
                val fragment = PublicationsFragment()
                fragment.arguments = bundle
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.contentLayout, fragment, null)
                // commitAllowingStateLoss lets the commit go through even after the state was
                // saved, but the transaction is then not part of any restored state.
                transaction.commitAllowingStateLoss()
            }

        } else {
            // Fragments are added only when there is no saved state. After a recreation the
            // FragmentManager restores the previous fragment, and a second add would stack another
            // one on top of it.
            if (isDrawerEnabled && savedInstanceState == null) {
                // The mapping is: _PROFESOR to HomeFragment, _ALUMNO to StudentHomeFragment,
                // _FAMILIA to DashboardFragment, and anything else, including "", to
                // app.publications.PublicationsFragment. onBackPressed and result 108 use the same
                // mapping.
                when (role) {
                    "_PROFESOR" -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(R.id.contentLayout, HomeFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }

                    "_ALUMNO" -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(R.id.contentLayout, StudentHomeFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }

                    "_FAMILIA" -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(R.id.contentLayout, DashboardFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }

                    else -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(R.id.contentLayout, app.publications.PublicationsFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
        }

        // The header is inflated on its own and appended to the NavigationView further down. The
        // same binding goes to the click handlers, the drawer callback and AttentionClickListener,
        // which all work on these header views.
        val binding = NavHeaderSiaNetBinding.inflate(layoutInflater)
        binding.root.setBackgroundColor(primaryColor)
        // The module grid has three columns. menuItems starts empty, and the same list and adapter
        // are handed to the drawer callbacks below, so whatever they add appears in this grid.
        binding.listMenuWorkFilesAcademic.layoutManager = GridLayoutManager(this, 3)
        val menuItems = ArrayList<Any>()

        // Three select_content events record the login user, the school name and the role; missing
        // pref values are sent as "".
        val codeParams = Bundle()
        codeParams.putString("item_id", "CODE")
        codeParams.putString("item_name", userName)
        codeParams.putString("content_type", "text")
        analytics!!.logEvent("select_content", codeParams)
        val schoolParams = Bundle()
        schoolParams.putString("item_id", "SCHOOL")
        val schoolPrefs = getSharedPreferences("pref_user", MODE_PRIVATE)
        schoolParams.putString("item_name", schoolPrefs?.getString("school", "") ?: "")
        schoolParams.putString("content_type", "text")
        analytics!!.logEvent("select_content", schoolParams)
        val roleParams = Bundle()
        roleParams.putString("item_id", "ROLE")
        roleParams.putString("item_name", role)
        roleParams.putString("content_type", "text")
        analytics!!.logEvent("select_content", roleParams)

        // The instruction card starts hidden, although its click listener is still set below.
        binding.cardViewInstruction.visibility = View.GONE

        // menuCode comes from session.getRole(), while res below comes from role via
        // AppHelpers.getRol. Both map the four role strings; for example, "_FAMILIA" gives menu
        // code FAM014 and avatar code IV.
        val menuCode: String = when (session.getRole()) {
            "_PROFESOR" -> "PRO015"
            "_ALUMNO" -> "ALU012"
            "_FAMILIA" -> "FAM014"
            else -> "ADM012"
        }
        ViewFinder.loadModuleTitle(
            applicationContext, session.getSchoolId(),
            menuCode, CompletionCallback(3)
        )
        val res: String = when (role) {
            "_ALUMNO" -> "I"
            "_FAMILIA" -> "IV"
            "_PROFESOR" -> "II"
            else -> "III"
        }

        // The grid item listener and the teacher card listener both receive binding, so they can
        // switch the header's views as showContentView does.
        val itemClickListener = MenuClickHandler(10, this, binding)
        val adapterAcademic = MultiTypeAdapter(menuItems, itemClickListener, 22)
        binding.cardViewInfoTeacher.setOnClickListener(ClickDispatcher(21, this, binding))
        binding.listMenuWorkFilesAcademic.adapter = adapterAcademic

        navView.addView(binding.root)

        binding.cardViewInstruction.setOnClickListener(
            AttentionClickListener(
                this,
                binding,
                navView,
                lastName,
                name
            )
        )
        val layoutDrawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        // drawerLayout is assigned only here; until this point, showContentView and the download
        // calls would see null.
        drawerLayout = layoutDrawer
        val drawerToggle = ActionBarDrawerToggle(this, layoutDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        // show_pop_up_rat in pref_user is reset to false on every creation of the activity.
        val rowsConfig = getSharedPreferences("pref_user", MODE_PRIVATE)
        val edc = rowsConfig.edit()
        edc.putBoolean("show_pop_up_rat", false).apply()

        // The DebitPresenter dialog appears only for a family session with ratification active and
        // res_func_all true. Every other case loads the banners instead, so onCreate never runs
        // both.
        if (session.isRatificationActive()) {
            if (session.getRole() == "_FAMILIA") {
                if (session.prefs?.getBoolean("res_func_all", false) == true) {
                    val debitPresenter = DebitPresenter()
                    debitPresenter.callback = ActionDispatcher(this, 10)
                    debitPresenter.show(this@SiaNetActivity)
                } else {
                    getBanner(TaggedCallback(this, 11))
                }
            } else {
                getBanner(TaggedCallback(this, 11))
            }
        } else {
            getBanner(TaggedCallback(this, 11))
        }

        val imageViewu = navView.findViewById<ImageView>(R.id.nav_header_image)
        val textViewNameSurname =
            navView.findViewById<TextView>(R.id.tv_username)
        val textViewEmail = navView.findViewById<TextView>(R.id.tv_mail)
        // The header shows "name lastName" passed through AppHelper.formatName; with both prefs
        // missing, the input is a single space.
        textViewNameSurname.text = AppHelper.formatName(
            java.lang.String.format(
                "%s %s",
                name, lastName
            )
        )
        textViewEmail.text = userName

        val y = AppHelpers.getUrlSchool2(this)
        val o = getSharedPreferences("pref_user", MODE_PRIVATE)

        // The avatar URL is built from the second school URL, the stored "sex" value and the role
        // code res.
        val x = AppHelper.buildImageUrl(this, y, o?.getString("sex", "") ?: "", res)

        // Disk and memory caching are both off, so the photo is fetched again each time. On any
        // load error the avatar drawable is shown instead.
        Glide.with(this)
            .load(x)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .centerInside()
            .error(R.drawable.avatar)
            .into(imageViewu)

        // This must run after preferences is assigned. A non-null id triggers push-token
        // registration using the session fields read above.
        imei = loadImei()

        Log.i("PEOPLE", "IMEI->$imei")
        if (imei != null) {
            registerPushToken(this, imei!!)
        }

        Glide.with(this)
            .load(R.mipmap.default_eyes)
            .into(binding.imgEyes)

        // ic_circle replaces the drawer glyph. With the indicator disabled, ActionBarDrawerToggle
        // sends toolbar navigation clicks to toolbarNavigationClickListener instead of toggling
        // the drawer itself.
        val large = resources.getDrawable(R.drawable.ic_circle, theme)
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.setHomeAsUpIndicator(large)
        // The toggle is not registered as a drawer listener; SheetToggleCallback gets the drawer
        // events together with the header binding, item list and adapter.
        drawerLayout!!.addDrawerListener(SheetToggleCallback(this, binding, menuItems, adapterAcademic))
        drawerToggle.toolbarNavigationClickListener =
            ActionClickListener(this, binding, menuItems, adapterAcademic, 3)

        // Sync the toggle indicator with the current state of the start drawer
        drawerToggle.syncState()

        // ConfigResolver receives the activity, the cardViewConfig view and an AppUpdateManager
        // before callUpdate reads appUpdateManager from it.
        val configResolver = ConfigResolver()
        configResolver.activity = this@SiaNetActivity
        configResolver.view = findViewById<View>(R.id.cardViewConfig)
        configResolver.appUpdateManager = AppUpdateManagerFactory.create(this)

        callUpdate(configResolver)
    }

    /**
     * Asks Play's AppUpdateManager for update info asynchronously. On success the info goes to
     * CaseLambda together with the resolver. On failure only the stack trace is printed and
     * nothing is shown.
     */
    private fun callUpdate(configResolver: ConfigResolver) {
        val appUpdateInfoTask = configResolver.appUpdateManager.appUpdateInfo
        Log.d("J", "Validate: update init")
        val onUpdateInfo = CaseLambda(configResolver, 9)
        appUpdateInfoTask.addOnSuccessListener { onUpdateInfo.invoke(it) }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    /**
     * Closes the drawer if it has been set up, then switches the header from the teacher info
     * panel to the module grid.
     */
    fun showContentView(binding: NavHeaderSiaNetBinding) {
        if (drawerLayout != null) {
            drawerLayout!!.closeDrawers()
        }
        binding.listMenuWorkFilesAcademic.visibility = View.VISIBLE
        binding.linearInfoTeacher.visibility = View.GONE
    }

    /**
     * Inflates sia_net into the panel menu; onPreparePanel then takes item 0's action view as the
     * SearchView.
     */
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sia_net, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    /**
     * An expanded SearchView is collapsed first and the press ends there. After that, the shared
     * backPressCount decides what happens.
     */
    override fun onBackPressed() {
        if (!searchView!!.isIconified) {
            searchView!!.setIconified(true)
            return
        }
        when (backPressCount) {
            // Count 0 is the root screen. A first press, or one 2000 ms or more after the stored
            // time, shows the snackbar and stores the time. Example: a press at t=10000 stores
            // 10000; another at 11500 differs by 1500 and exits; one at 12500 instead shows the
            // snackbar again and stores 12500.
            0 -> {
                val date = Date()
                val currentTime = date.time
                if (lastBackPressTime == 0L || currentTime - lastBackPressTime >= 2 * 1000L) {
                    lastBackPressTime = date.time
                    SnackbarBuilder.make(
                        rootLayout!!,
                        "Vuelve a presionar la tecla de nuevo para salir",
                        0
                    ).show()
                } else {
                    super.onBackPressed()
                }
            }

            // Count 15 resets the shared counter to -1 and calls the method again. -1 falls to the
            // else branch, so the role's home fragment replaces the content. Nothing in this
            // method returns the counter to 0.
            15 -> {
                backPressCount = -1
                onBackPressed()
            }

            else -> when (role) {
                "_PROFESOR" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, HomeFragment(), null)
                    transaction.commitAllowingStateLoss()
                }

                "_ALUMNO" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, StudentHomeFragment(), null)
                    transaction.commitAllowingStateLoss()
                }

                "_FAMILIA" -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, DashboardFragment(), null)
                    transaction.commitAllowingStateLoss()
                }

                else -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, app.publications.PublicationsFragment(), null)
                    transaction.commitAllowingStateLoss()
                }
            }

        }
    }

    @SuppressLint("HardwareIds")
    fun loadImei(): String? {
        // Reading the IMEI can throw, for example a SecurityException without permission, and any
        // exception falls back to Settings.Secure "android_id". Either value is stored under
        // "IMEI" in pref_user before it is returned, and a null from telephony is stored and
        // returned as null.
        return try {
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

            val imei =
                telephonyManager.imei
            preferences.edit().putString("IMEI", imei).apply()
            imei
        } catch (e: Exception) {
            val id = Settings.Secure.getString(applicationContext.contentResolver, "android_id")
            preferences.edit().putString("IMEI", id).apply()
            id
        }

    }

    /**
     * Fetches the main menu and the general configuration together and joins them with
     * Observable.zip, so MenuLoadCallback gets one combined result only after both emit, or the
     * first error from either. Work runs on SchedulerPool.background and results arrive on the
     * main thread. The observer stays in presenter.disposables so that onDestroy can cancel it.
     */
    fun loadGeneralConfig(
        objects: ArrayList<Any>,
        multiTypeAdapter: MultiTypeAdapter,
        binding: NavHeaderSiaNetBinding
    ) {
        val router = presenter
        val context = applicationContext
        val menuLoadCallback = MenuLoadCallback(this, binding, objects, multiTypeAdapter)
        val prefs = UserPreferences(context)
        val url = UrlBuilder.build(
            prefs, StringBuilder(),
            "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"
        )
        // The header carries the person id, token and school year from the session; concatMap
        // passes each response through ResponseMapper(28) in arrival order.
        val generalConfig = ApiClient.getService(context)
            .getGeneralConfiguration(
                url,
                ConfigHeader(
                    prefs.getPeopleId(), prefs.getToken(), prefs.getSchoolYear(), "",
                    "_ACADEMICO_OCULTAR_DESCARGA_QR_USUARIO"
                )
            )
            .concatMap(ResponseMapper(28))
        // Both the success path and the error path of the observer end in the same
        // MenuLoadCallback.
        val observer = CallbackObserver(
            ObserverUtil(menuLoadCallback, 16),
            CallbackSubscriberHelper(menuLoadCallback, 16)
        )
        Observable.zip(ApiRequests.loadMainMenu(context), generalConfig, ResponseMapper(29))
            .subscribeOn(SchedulerPool.background)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(observer)
        router.disposables.add(observer)
    }

    /**
     * Sends a POST to baseUrl plus "/Persona/NotificacionTokenRegistro" through the shared Volley
     * queue. The body holds the saved FCM token, the user, the IMEI, the notification type from
     * ManagementAcademic and the session credentials. It reads baseUrl, userName, encryptedId and
     * token from fields, so onCreate must set them first. JSON and network errors both end in
     * TokenErrorHandler.
     */
    fun registerPushToken(activity: SiaNetActivity, imei: String) {
        val errorHandler = TokenErrorHandler(activity, 5)
        val deviceFirebaseToken = FirebaseMessagingServices.getSavedToken(activity)

        val mBaseUrl = baseUrl
        val mUser = userName
        val mEncryptedId = encryptedId
        val mToken = token
        val mSalveScreen = ManagementAcademic.getTNotification()

        val sendTokenFCM = java.lang.String.format("%s%s", mBaseUrl, "/Persona/NotificacionTokenRegistro")
        val param = JSONObject()
        // If building the body fails, the error goes to errorHandler, but the request is still
        // sent with whatever fields were already added.
        try {
            param.put("C", mUser)
            param.put("T", deviceFirebaseToken)
            param.put("SO", "Android")
            param.put("NN", true)
            param.put("NM", true)
            param.put("IMEI", imei)
            param.put("TN", mSalveScreen)
            param.put("IdPerLog", mEncryptedId)
            param.put("TK", mToken)
        } catch (e: JSONException) {
            errorHandler.onError(e.toString())
        }
        Log.d("sendToken", sendTokenFCM)
        // Because the body is non-null, this JsonObjectRequest constructor sends a POST. The
        // response listener also gets the token that was sent.
        val jsonObjectRequest =
            JsonObjectRequest(
                sendTokenFCM, param,
                TokenResponseListener(8, errorHandler, deviceFirebaseToken),
                ErrorObserver(errorHandler, 17)
            )

        // 30000 ms timeout, 3 retries and backoff multiplier 0: each retry keeps 30000 + 30000×0 =
        // 30000 ms. That allows at most 4 attempts, about 120 s, before the error listener runs.
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(30000, 3, 0.toFloat())
        )
        CallbackHandler.getInstance(activity).addRequest(jsonObjectRequest)

        Log.i("PEOPLE", "MESSAGE_PUSH_TOKEN->" + FirebaseMessagingServices.getSavedToken(activity))
    }

    /**
     * Sends a POST to BannerMobile/ListarPorPersona with the second school URL, person id, school
     * year, user and token. Success and error each get a BannersCallback wrapping the same
     * TaggedCallback, so the caller's callback is reached either way. The timeout and retry rules
     * are the same as for the push token.
     */
    private fun getBanner(callback: TaggedCallback) {
        val prefs = UserPreferences(applicationContext)
        val post = UrlBuilder.build(prefs, StringBuilder(), "/Configuracion/BannerMobile/ListarPorPersona")
        val param = JSONObject()
        try {
            param.put("Url", prefs.getSchoolUrl2())
            param.put("IdPer", prefs.getPeopleId())
            param.put("IdCicLec", prefs.getSchoolYear())
            param.put("MaqCr", prefs.getUser())
            param.put("IdPerLog", prefs.getPeopleId())
            param.put("TK", prefs.getToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getBanner", post)
        val jsonObjectRequest = JsonObjectRequest(
            post, param,
            BannersCallback(callback),
            BannersCallback(
                callback
            )
        )
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                30000,
                3,
                0.toFloat()
            )
        )
        CallbackHandler.getInstance(applicationContext).addRequest(jsonObjectRequest)
    }

    /**
     * From Android 13 on, the download starts at once. Below that, READ and WRITE_EXTERNAL_STORAGE
     * are checked; if either is missing, they are requested with code 12 and the download waits
     * for onRequestPermissionsResult, which uses the url and name saved here first.
     */
    override fun onDownloadRequested(url: String, fileName: String) {
        pendingDownloadUrl = url
        pendingDownloadName = fileName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val downloadLauncher = DownloadLauncher(this)
            downloadLauncher.downloadNotebook(url, drawerLayout, fileName)
            Log.d("SiaNetActivity", url)
        } else {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(this
                    , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 12
                )
            } else {
                val downloadLauncher = DownloadLauncher(this)
                downloadLauncher.downloadNotebook(url, drawerLayout, fileName)
                Log.d("SiaNetActivity", url)
            }
        }
    }

    /**
     * Codes 100 to 103 open messages, academic, publications or citations in the content area, but
     * only on RESULT_OK. Code 108 restores the role's home fragment on any result; this is how
     * detail activities opened from notifications return to a home screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val arguments = Bundle()
                    if (data != null) {
                        // "position" defaults to 1 and "type" to "" when the returned intent lacks
                        // them; with no intent at all, the fragment gets an empty bundle.
                        arguments.putInt(
                            "position",
                            data.getIntExtra("position", 1)
                        )
                        arguments.putString(
                            "msg_type",
                            data.getStringExtra("type") ?: ""
                        )
                    }
                    val messagesFragment = MessagesFragment()
                    messagesFragment.arguments = arguments
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, messagesFragment, null)
                    transaction.commitAllowingStateLoss()
                }
            }
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val argsAcademic = Bundle()
                    if (data != null) {
                        argsAcademic.putInt(
                            "position",
                            data.getIntExtra("position", 1)
                        )
                    }
                    val academicFragment = AcademicFragment()
                    academicFragment.arguments = argsAcademic
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, academicFragment, null)
                    transaction.commitAllowingStateLoss()
                }
            }
            102 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If the result intent has no "data" bundle, the fragment's arguments are
                    // null; with no intent, they are an empty bundle.
                    var bundle: Bundle? = Bundle()
                    if (data != null) {
                        bundle = data.getBundleExtra("data")
                    }
                    val fragment = PublicationsFragment()
                    fragment.arguments = bundle
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, fragment, null)
                    transaction.commitAllowingStateLoss()
                }
            }
            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The citation list always starts with an empty argument bundle, and any
                    // returned data is ignored.
                    val argsCitation = Bundle()
                    val citationFragment = CitationListFragment()
                    citationFragment.arguments = argsCitation
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.contentLayout, citationFragment, null)
                    transaction.commitAllowingStateLoss()
                }
            }
            108 -> {
                when (role) {
                    "_PROFESOR" -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.contentLayout, HomeFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }

                    "_ALUMNO" -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.contentLayout, StudentHomeFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }

                    "_FAMILIA" -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.contentLayout, DashboardFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }

                    else -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.contentLayout, app.publications.PublicationsFragment(), null)
                        transaction.commitAllowingStateLoss()
                    }
                }
            }


        }
    }

    /**
     * Routes a notification bundle by its "activity" key, or by "type" through
     * openTypedNotification when "activity" is absent. Message, publication, calendar and
     * medical-history screens start for result with code 108; assistance uses startActivity and
     * passes the whole bundle. The result becomes isDrawerEnabled: only chat returns false, and
     * unmatched activities return true.
     */
    private fun openNotification(extras: Bundle): Boolean {

        if (extras.getString("activity") == null) {
            return openTypedNotification(extras)
        }

        Log.d("tags", "con activity")

        // The types _MENSAJE and _ACTIVIDAD_ACADEMICA are checked only here, when "activity" is
        // present; without "activity", those types reach openTypedNotification and match nothing
        // there.
        if (Objects.equals(
                extras.getString("activity"), "MessageDetailActivity"
            ) || Objects.equals(extras.getString("type"), "_MENSAJE")
        ) {

            val intent = Intent(applicationContext, MessageDetailActivity::class.java)
            intent.putExtra("idCor", extras.getString("idCor"))
            startActivityForResult(intent, 108)

        } else if (Objects.equals(extras.getString("activity"), "PublicationDetails")) {

            val intent = Intent(applicationContext, PublicationDetails::class.java)
            intent.putExtra("idGesAca", extras.getString("idGesAca"))
            intent.putExtra("idGesAcaAsi", extras.getString("idGesAcaAsi"))
            intent.putExtra("idCurAsi", extras.getString("idCurAsi"))
            intent.putExtra("typeGesAca", extras.getString("typeGesAca"))
            intent.putExtra("type", extras.getInt("type", 0))
            intent.putExtra("title", extras.getString("title"))
            // idAlu is forwarded under the key idChild.
            intent.putExtra("idChild", extras.getString("idAlu"))
            intent.putExtra("idAluCicLec", extras.getString("idAluCicLec"))
            intent.putExtra("nameChild", extras.getString("nameChild"))
            startActivityForResult(intent, 108)

        } else if (Objects.equals(extras.getString("activity"), "cal_act") ||
            Objects.equals(
                extras.getString("type"), "_ACTIVIDAD_ACADEMICA"
            )
        ) {
            val intent = Intent(applicationContext, DetailsCalendarActivity::class.java)
            intent.putExtra("title", getString(R.string.tvTitleMenuCalendar))
            intent.putExtra("idGesAca", extras.getString("idGesAca"))
            startActivityForResult(intent, 108)
        } else if (Objects.equals(extras.getString("activity"), "assistance")) {
            val intent = Intent(this, AsistanceRootActivity::class.java)
            intent.putExtra("notifications", extras)
            startActivity(intent)
        } else if (
            Objects.equals(extras.getString("activity"), "medicine") ||
            Objects.equals(extras.getString("type"), "_ENFERMERIA")
        ) {
            return openHistory(extras)
        } else if (Objects.equals(extras.getString("activity"), "chat")) {
            Log.d("tags", "chat notification")
            // Once a chat notification is recognised the default home stays hidden, even on failure
            try {
                val fragment = GroupListFragment()
                val args = Bundle()
                args.putString("user", extras.getString("user"))
                args.putString("typeChat", extras.getString("typeChat"))
                args.putString("idGroup", extras.getString("idGroup"))
                fragment.arguments = args
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.contentLayout, fragment, null)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                Log.e("Notifications", e.toString())
            }
            return false
        }
        return true
    }

    /**
     * Forwards idHisCli, tipAte and name as idHis, typeHis and name to HistoryMedicalDetails with
     * request code 108. It returns true, so the home fragment is still added.
     */
    private fun openHistory(extras: Bundle): Boolean {
        val intent = Intent(applicationContext, HistoryMedicalDetails::class.java)
        intent.putExtra("idHis", extras.getString("idHisCli"))
        intent.putExtra("typeHis", extras.getString("tipAte"))
        intent.putExtra("name", extras.getString("name"))
        startActivityForResult(intent, 108)
        return true
    }

    /**
     * Each of the five types opens its detail activity, passing the bundle's "id" under that
     * activity's own key and adding "name" for both expedient types. No request code is used, so
     * result 108 handling does not apply. Unknown types are only logged, and every path returns
     * true.
     */
    private fun openTypedNotification(extras: Bundle): Boolean {
        if (Objects.equals(extras.getString("type"), "_EXPEDIENT_ACADEMIC")) {
            val intent = Intent(applicationContext, FilesAcademicDetailsActivity::class.java)
            intent.putExtra("idEx", extras.getString("id"))
            intent.putExtra("name", extras.getString("name"))
            startActivity(intent)
        } else if (Objects.equals(extras.getString("type"), "_EXPEDIENT_PSYCHOLOGY")) {
            val intent = Intent(applicationContext, PsDetailsActivity::class.java)
            intent.putExtra("idExPs", extras.getString("id"))
            intent.putExtra("name", extras.getString("name"))
            startActivity(intent)
        } else if (Objects.equals(extras.getString("type"), "_RECEPCION")) {
            val intent = Intent(applicationContext, ReceptionDetailsActivity::class.java)
            intent.putExtra("id", extras.getString("id"))
            startActivity(intent)
        } else if (Objects.equals(extras.getString("type"), "_EVENTO")) {
            val intent = Intent(applicationContext, EventsViewQR::class.java)
            intent.putExtra("idEvent", extras.getString("id"))
            startActivity(intent)
        } else if (Objects.equals(extras.getString("type"), "_TRIAJE")) {
            val intent = Intent(applicationContext, TriageAdmDetails::class.java)
            intent.putExtra("id_triage", extras.getString("id"))
            startActivity(intent)
        } else {
            Log.d("tags", "sin activity")
            Log.d("tags", extras.toString())
        }
        return true
    }

    /**
     * Errors reported through the listener are only logged.
     */
    override fun onError(message: String?) {
        Log.e("SiaNetActivity", message)
    }

    /**
     * Runs each time the panel is prepared and refreshes searchView from item 0, so the first item
     * of sia_net must carry a SearchView action view.
     */
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        val search = menu.getItem(0)
        searchView = search.actionView as SearchView?
        return super.onPreparePanel(featureId, view, menu)
    }

    override fun onDestroy() {
        // Clearing disposes a zip still running from loadGeneralConfig, so its callback never runs
        // after the activity is gone.
        presenter.disposables.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // When the first result is granted, the device id is read again and the push token
        // registered; otherwise the denial is logged and shown in a toast.
        if (requestCode == 12345) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imei = loadImei()
                Log.i("SiaNetActivity", "IMEI->$imei")
                if (imei != null) {
                    registerPushToken(this, imei!!)
                }
            } else {
                Log.w("SiaNetActivity", "Sin permiso para obtener IMEI")
                Toast.makeText(applicationContext, "Permino denegado", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == 12) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val downloadLauncher = DownloadLauncher(this)
                if (pendingDownloadUrl.isNotEmpty() && pendingDownloadName.isNotEmpty()) {
                    downloadLauncher.downloadNotebook(pendingDownloadUrl, drawerLayout, pendingDownloadName)
                    Log.d("SiaNetActivity", pendingDownloadUrl)
                }

            } else {
                // Shows the toast when either storage permission is still denied; otherwise the
                // pending download is resumed.
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Necesita permisos a su carpeta de descargas.", Toast.LENGTH_LONG).show()
                } else {
                    val downloadLauncher = DownloadLauncher(this)
                    if (pendingDownloadUrl.isNotEmpty() && pendingDownloadName.isNotEmpty()) {
                        downloadLauncher.downloadNotebook(pendingDownloadUrl, drawerLayout, pendingDownloadName)
                        Log.d("SiaNetActivity", pendingDownloadUrl)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A static on the class, shared by all instances and exposed to Java as a field.
         * onBackPressed treats 0 as the root screen and 15 as a forced reset, and any other value
         * swaps in the role's home fragment.
         */
        @JvmField var backPressCount: Int = 0
    }
}
