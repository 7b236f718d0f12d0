/*
 * Builds the registration screen. It inflates and binds the layout, then sets up a toolbar with a
 * white back arrow, two spinners that each start with a placeholder item, two password-eye toggles
 * and two action cards. It then shows a progress dialog and queues a request for schools. Clicks,
 * selections, back presses and activity results go to listener objects built with this activity
 * and an integer tag. loadSchools fetches document types off the main thread, and the Rx observer
 * it creates is kept in controller.subscription until it is replaced or onDestroy disposes it.
 */
package pe.telbevio.profile.mobility.login

import pe.telbevio.R
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.schedulers.Schedulers
import app.adapter3.ItemListAdapter
import app.network.callbacks.ApiRequests
import app.callback.ResultCallback3
import app.psychology.ui.ActionRunnable
import app.dashboard.listeners.ForwardingCallback
import app.dispatch5.NotificationAdapter
import app.dispatch5.TaggedCallback
import app.login.click.SchoolSelectListener
import app.login.click.ImagePickClickListener
import app.login.click.RegisterClickListener
import app.adapters.FragmentState
import app.helper.AppHelper
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.ui3.RegisterBinding
import views.ViewFinder
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.tools.constructors.School
import androidx.core.content.ContextCompat
import schedulers.SchedulerProvider

/**
 * Fields are public because loadSchools reads them from outside the instance. The lateinit fields
 * exist only after onCreate assigns them, and reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class RegisterMobility: BaseActivity() {
    lateinit var types: ArrayList<DocumentIdType>
    lateinit var typeAdapter: ItemListAdapter
    lateinit var progressDialog: ProgressDialog
    lateinit var binding: RegisterBinding
    /**
     * These stay null until assigned. When selectedSchool is null, loadSchools passes an empty
     * URL.
     */
    var selectedType: DocumentIdType? = null
    var selectedCode: String? = null
    var selectedSchool: School? = null
    var draftDocument: String = ""
    var draftEmail: String = ""
    var draftPassword: String = ""
    var draftName: String = ""
    var draftPhone: String = ""
    lateinit var controller: NotificationAdapter
    lateinit var schools: ArrayList<School>
    lateinit var schoolAdapter: ItemListAdapter

    override fun onDestroy() {
        // The isInitialized checks cover an onCreate that threw before these fields were set, for
        // example from requireView. Disposing the subscription stops a pending loadSchools result
        // from reaching the destroyed activity.
        if (::controller.isInitialized) controller.subscription?.dispose()
        // Dismissing a showing dialog before the activity goes away avoids a leaked-window error.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root is cast to RelativeLayout below,
        // so the layout root must be one.
        val view = layoutInflater.inflate(2131558541, null, false)
        // Looks up a view of the inflated layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewFinder.findView<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Arguments must follow RegisterBinding's constructor order. A missing id throws here,
        // before setContentView runs.
        binding = RegisterBinding(
            view as RelativeLayout,
            requireView<EditText>(2131361891),
            requireView<EditText>(2131361904).also { requireView<AppBarLayout>(2131361908) },
            requireView<CardView>(2131362023),
            requireView<CardView>(2131362034),
            requireView<CardView>(2131362078),
            requireView<CardView>(2131362099),
            requireView<AppCompatSpinner>(2131362299),
            requireView<EditText>(2131362302).also {
                // The results of these lookups inside also-blocks are discarded. They only make
                // onCreate fail when one of these views is absent from the layout.
                requireView<EditText>(2131362585)
                requireView<ImageView>(2131362790)
                requireView<ImageView>(2131362799)
            },
            requireView<ImageView>(2131362834),
            requireView<ImageView>(2131362836),
            requireView<TextView>(2131362857),
            requireView<ImageView>(2131362894),
            requireView<ImageView>(2131362905),
            requireView<EditText>(2131363126),
            requireView<EditText>(2131363185),
            requireView<EditText>(2131363212),
            requireView<EditText>(2131363213),
            requireView<EditText>(2131363249),
            requireView<EditText>(2131363366),
            requireView<EditText>(2131363370),
            requireView<EditText>(2131363639),
            requireView<LinearLayout>(2131363984),
            requireView<Toolbar>(2131364144),
            requireView<AppCompatSpinner>(2131364194)
        )
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        // mutate gives this drawable its own state, so the white tint does not change other users
        // of ic_arrow_back.
        val backArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back, null)?.mutate()
        backArrow?.mutate()?.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        supportActionBar?.setHomeAsUpIndicator(backArrow)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        controller = NotificationAdapter()
        progressDialog = AppHelper.createProgressDialog(this)
        binding.titleText.text = "Crear usuario"


        types = ArrayList()
        // Index 0 of each spinner list is a placeholder with empty fields and the text
        // "Seleccionar". The cast passes the same list object to the adapter; it does not copy it.
        types.add(DocumentIdType("", "Seleccionar"))
        typeAdapter = ItemListAdapter(17, types as ArrayList<Any>)
        binding.typeSpinner.adapter = typeAdapter
        // Both spinners use the same listener class and differ only in the integer tag, 0 or 1.
        binding.typeSpinner.onItemSelectedListener = SchoolSelectListener(this, 0)
        schools = ArrayList()
        schools.add(School("Seleccionar", "" ,  "", "",  "",  false, false))
        schoolAdapter = ItemListAdapter(16, schools as ArrayList<Any>)
        binding.schoolSpinner.adapter = schoolAdapter
        binding.schoolSpinner.onItemSelectedListener = SchoolSelectListener(this, 1)

        // One gray-tinted drawable instance is shared by both eye toggles.
        val noEye = ResourcesCompat.getDrawable(resources, R.drawable.ic_eye_off, null)
        noEye?.mutate()
            ?.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        binding.eyeCard.setOnClickListener(ImagePickClickListener(this, noEye, 0))
        binding.secondEyeCard.setOnClickListener(ImagePickClickListener(this, noEye, 1))

        // The dialog is shown before the schools request and is not dismissed here. The request
        // goes through the CallbackHandler singleton queue rather than Rx, so controller does not
        // track it.
        if(!progressDialog.isShowing) {
            progressDialog.show()
        }

        val request = ApiRequests.requestSchools(
            TaggedCallback(
                this,
                2
            )
        )
        CallbackHandler.getInstance(applicationContext).addRequest(request)


        binding.primaryActionCard.setOnClickListener(RegisterClickListener(this, 0))

        binding.secondaryActionCard.setOnClickListener(RegisterClickListener(this, 1))
        // The callback is registered with this activity as its lifecycle owner, so it is removed
        // when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this,
            FragmentState(this, 21)
        )
    }
    /**
     * The toolbar up arrow is routed through the back dispatcher, so it runs the same
     * FragmentState callback as a back press. The method returns false rather than reporting that
     * up navigation finished.
     */
    override fun onSupportNavigateUp(): Boolean {
        val dispatcher = this@RegisterMobility.onBackPressedDispatcher
        dispatcher.onBackPressed()
        return false
    }
    /**
     * Because this is a property initializer, it runs during construction, before the activity is
     * STARTED, as registerForActivityResult requires.
     */
    val resultLauncher =
        registerForActivityResult(
            SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any>,
            ActionRunnable(
                this,
                11
            )
        )
    companion object {
        const val initialIndex: Int = 0

        // Despite its name, this requests document types, using the selected school's url1 or an
        // empty string when no school is selected. It must only be called after onCreate, since it
        // reads progressDialog and controller.
        fun loadSchools(mobility: RegisterMobility) {
            if(!mobility.progressDialog.isShowing) {
                mobility.progressDialog.show()
            }
            val controller = mobility.controller
            val observer = ForwardingCallback(
                ResultCallback3(
                    mobility,
                    4
                ),
                9
            )
            // Disposing first means an older load that is still running cannot deliver after a
            // newer one starts. The new observer is stored afterwards, so the next call or
            // onDestroy can dispose it.
            controller.subscription?.dispose()
            ApiRequests.loadDocumentTypes(
                mobility.applicationContext,
                mobility.selectedSchool?.url1.orEmpty()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(observer)
            controller.subscription = observer
        }
    }
}
