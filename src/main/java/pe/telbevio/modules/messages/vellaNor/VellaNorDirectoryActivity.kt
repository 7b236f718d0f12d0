/*
 * Shows a searchable contact directory in a shimmer list. For family users it also shows a spinner
 * of their children to filter by. onCreate binds the views into binding and builds controller, an
 * EventListLoader that holds the application context, the session preferences and its own
 * disposable container. Each request reads its URL, ids and token from controller.pd. The children
 * request runs only for "_FAMILIA" sessions, while loadContacts("") runs for every user. Every
 * subscription goes into controller.disposables, which onDestroy disposes. defaultFilter holds the
 * selected child, read through filter and selectedContact.
 */
package pe.telbevio.modules.messages.vellaNor

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.adapter3.ItemListAdapter
import app.adapters.EventListLoader
import app.adapters.FragmentState
import app.api.MediaApi
import app.auth.MultiCallback
import listeners.BarcodeSink
import app.cas.students.CallbackDispatcher
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dispatch.SpinnerSelectListener
import app.handlers.ManualAssistanceHandler
import app.library.MultiViewAdapter
import app.listeners.ActionListener
import app.messages.model.ChildMa
import app.network.callbacks.ResponseMapper
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import app.sort.SystemData
import app.util4.AppUtils
import views.ViewFinder
import pe.telbevio.R
import vellanor.helpers.ContactsLoadCallback
import pe.telbevio.modules.http.header.ChildrenMAHeader
import pe.telbevio.modules.http.header.ContactsMAHeader
import reactive.disposable.DisposableContainer

class VellaNorDirectoryActivity : BaseActivity() {

    /**
     * Here SystemData holds this screen's bound views.
     */
    lateinit var binding: SystemData
    /**
     * Holds the context, session and disposables that every request below uses; it must be set
     * before loadContacts runs.
     */
    lateinit var controller: EventListLoader
    lateinit var session: UserPreferences

    @JvmField
    var searchQuery = ""
    @JvmField
    var defaultFilter = ChildMa("", "_TODOS", "Todos", "")

    /** The child the contacts are filtered by (defaultFilter; "Todos" until one is chosen). */
    var filter: ChildMa?
        get() = defaultFilter
        set(value) {
            // Setting null restores the placeholder, so filter and selectedContact never return
            // null even though their type allows it.
            defaultFilter = value ?: ChildMa("", "_TODOS", "Todos", "")
        }

    /** The chosen child, whose idPerRef goes with a picked contact. */
    val selectedContact: ChildMa?
        get() = defaultFilter

    lateinit var contactAdapter: MultiViewAdapter
    /**
     * The list that contactAdapter shows.
     */
    lateinit var contacts: ArrayList<Any>

    lateinit var childrenAdapter: ItemListAdapter

    /** The children spinner's adapter (childrenAdapter), as SpinnerSelectListener kind 5 reads it. */
    val adapterChildren: ItemListAdapter get() = childrenAdapter
    /**
     * The list behind childrenAdapter and the children spinner.
     */
    lateinit var children: ArrayList<Any>
    @JvmField
    var items: ArrayList<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = this.layoutInflater.inflate(2131558512, null, false)
        // Returning Nothing lets each elvis below yield a non-null view, or fail with the missing
        // view's resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Bind the layout's views; a missing one fails with its resource name
        ViewFinder.findChildView<AppBarLayout>(view, 2131361909) ?: missing(2131361909)
        val spinner = ViewFinder.findChildView<AppCompatSpinner>(view, 2131362270) ?: missing(2131362270)
        ViewFinder.findChildView<ImageView>(view, 2131362796) ?: missing(2131362796)
        ViewFinder.findChildView<ImageView>(view, 2131362830) ?: missing(2131362830)
        ViewFinder.findChildView<LinearLayout>(view, 2131363040) ?: missing(2131363040)
        val recyclerView = ViewFinder.findChildView<ShimmerRecyclerView>(view, 2131363057) ?: missing(2131363057)
        ViewFinder.findChildView<ImageView>(view, 2131363097) ?: missing(2131363097)
        val filterLayout = ViewFinder.findChildView<LinearLayout>(view, 2131363514) ?: missing(2131363514)
        val searchView = ViewFinder.findChildView<SearchView>(view, 2131363827) ?: missing(2131363827)
        ViewFinder.findChildView<TextView>(view, 2131363991) ?: missing(2131363991)
        val titleText = ViewFinder.findChildView<TextView>(view, 2131364113) ?: missing(2131364113)
        val toolbar = ViewFinder.findChildView<Toolbar>(view, 2131364144) ?: missing(2131364144)
        ViewFinder.findChildView<AppCompatSpinner>(view, 2131364194) ?: missing(2131364194)
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout

        binding = SystemData(root, spinner, recyclerView, filterLayout, searchView, titleText, toolbar)
        setContentView(root)
        setSupportActionBar(this.binding.toolbar as Toolbar)
        // Safe call: supportActionBar stays null unless setSupportActionBar has run.
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (this.binding.titleText as TextView).text = "Directorio de contactos"
        this.contacts = ArrayList<Any>()
        this.items = ArrayList<Any>()

        val context: Context = this.applicationContext
        // session and controller.pd are the same object, so both read the same preferences.
        this.session = UserPreferences(this.applicationContext)
        val obj = EventListLoader()
        obj.context = context
        obj.pd = this.session
        // A container of its own; all requests from this screen add their subscriptions here.
        obj.disposables = DisposableContainer(0)
        this.controller = obj
        val list = this.contacts
        val callback = CallbackDispatcher(
            this,
            9
        )
        val adapter = MultiViewAdapter(17)
        // The adapter gets the contacts list itself, so filling contacts feeds the list the user
        // sees.
        adapter.items = list
        adapter.callback = callback
        this.contactAdapter = adapter
        (this.binding.recyclerView as ShimmerRecyclerView).adapter = adapter
        (this.binding.recyclerView as ShimmerRecyclerView).layoutManager = LinearLayoutManager(this.applicationContext)
        this.children = ArrayList<Any>()
        this.childrenAdapter = ItemListAdapter(1, this.children)
        (this.binding.spinner as AppCompatSpinner).adapter = this.childrenAdapter
        (this.binding.spinner as AppCompatSpinner).onItemSelectedListener = SpinnerSelectListener(
            this,
            5
        )
        // Only family sessions show the filter row and fetch the children; every other user type
        // has the row hidden and never sends this request.
        if (this.session.tipPer == "_FAMILIA") {
            (this.binding.filterLayout as LinearLayout).visibility = View.VISIBLE
            val controller = this.controller
            val personId = this.session.idPerEnc
            val callback = ContactsLoadCallback(this, 1)
            val sessionData = controller.pd
            val url = sessionData.schoolUrl
            val id = sessionData.idPerEnc
            val token = sessionData.token
            // controller.pd is this.session, so id and personId hold the same idPerEnc
            // value.
            val header = ChildrenMAHeader(id, token, personId)
            val service = ApiClient.getInstance(controller.context, 300L).retrofit.create(
                MediaApi::class.java
            )
            // The response passes through ResponseMapper(15) and is delivered on the main thread.
            val observable = service.postMediaA(url + "/WebMail/CorreoMobile/ListarWebMailHijosxFamilia", header)
                .concatMap(ResponseMapper(15))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())

            // The success and error handlers both wrap the same ContactsLoadCallback built with
            // kind 1, the children variant; loadContacts uses kind 0.
            val success = MultiCallback(
                callback,
                23
            )
            val error = CallbackHandler(
                callback,
                25
            )
            val rx = CallbackObserver(success, error)
            observable.subscribe(rx)
            // Registered so that onDestroy disposes it along with the contact requests.
            controller.disposables.add(rx)
        } else {
            (this.binding.filterLayout as LinearLayout).visibility = View.GONE
        }

        (this.binding.searchView as SearchView).setOnQueryTextListener(BarcodeSink(this, 23))
        // Tint the search field text and icons with theme colors
        val textView: EditText = (this.binding.searchView as SearchView).findViewById(R.id.search_src_text)
        // Both colors are resolved from theme attributes using the root view's context, so the
        // search field follows the active theme.
        val input = AppUtils.resolveViewColor(this.binding.root as RelativeLayout, R.attr.mainTextPrimary)
        val text = AppUtils.resolveViewColor(this.binding.root as RelativeLayout, R.attr.mainTextSecondary)
        textView.setTextColor(input)
        textView.setHintTextColor(text)
        val actionIcon = (this.binding.searchView as SearchView).findViewById<View>(R.id.search_go_btn) as ImageView
        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // views that share the same drawable resource.
        actionIcon.drawable.mutate().setColorFilter(text, PorterDuff.Mode.SRC_IN)
        val searchIcon = (this.binding.searchView as SearchView).findViewById<View>(R.id.search_button) as ImageView
        searchIcon.drawable.mutate().setColorFilter(text, PorterDuff.Mode.SRC_IN)
        // The first load sends an empty query. It runs after both adapters and the search listener
        // are in place.
        this.loadContacts("")
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            FragmentState(
                this,
                3
            )
        )
    }

    override fun onDestroy() {
        // If onCreate threw before controller was assigned, for example over a missing view,
        // reading it here would throw; the isInitialized check prevents that.
        if (this::controller.isInitialized) {
            this.controller.disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the up arrow through the back dispatcher, so the FragmentState callback registered
        // in onCreate handles it too.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Shows the shimmer, then posts the search. Each call adds a new subscription to
     * controller.disposables and leaves earlier ones in place, all until onDestroy.
     */
    fun loadContacts(query: String) {
        (this.binding.recyclerView as ShimmerRecyclerView).showShimmer()
        val controller = this.controller
        val callback = ContactsLoadCallback(
            this,
            0
        )
        val sessionData = controller.pd
        val url = sessionData.schoolUrl
        val id = sessionData.idPerEnc
        val token = sessionData.token
        val user = sessionData.user
        val schoolYear = sessionData.schoolYear
        val tipPerKey = sessionData.tipPer

        // The query goes in as the header's last field, together with the session's id, token,
        // user, school year and tipPer.
        val header = ContactsMAHeader(id, token, user, schoolYear, tipPerKey, query)
        val service = ApiClient.getInstance(controller.context, 300L).retrofit.create(
            MediaApi::class.java
        )
        // The response passes through ResponseMapper(14) and is delivered on the main thread.
        val observable = service.postMediaC(url + "/Webmail/CorreoMobile/ListarWebMailUsuarios_Avanzado", header)
            .concatMap(ResponseMapper(14))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(SchedulerProvider.mainThread())
        // The success and error handlers both wrap the ContactsLoadCallback built with kind 0
        // above.
        val success = ActionListener(
            callback,
            24
        )
        val error = ManualAssistanceHandler(
            callback,
            22
        )
        val rx = CallbackObserver(success, error)
        observable.subscribe(rx)
        // Kept so that onDestroy can dispose it.
        controller.disposables.add(rx)
    }
}
