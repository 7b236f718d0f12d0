/*
 * Shows the stored event records as a scrolling list. onCreate inflates the layout, checks that
 * each required child view exists, and sets the toolbar and titles. It then attaches an adapter
 * backed by the shared `data` list, gets an EventStore from AppDatabaseHelper and calls loadData.
 * loadData must run after both `adapter` and `db` are assigned, because it refills the list
 * instance the adapter already holds and then tells the adapter to redraw.
 */
package pe.telbevio.modules.events

import views.ViewFinder
import app.visitor.listeners.MultiTypeAdapter
import app.cas.students.CallbackDispatcher
import app.events.EventsQR
import app.events.EventsQRList
import app.helper.AppHelper
import app.core3.BaseActivity
import app.database.AppDatabaseHelper
import controllers.BackPressHandler
import bindings.ActivityRef

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView

import java.util.ArrayList

import app.camera.EventStore

class EventsAdmListRegister : BaseActivity() {

    lateinit var binding: ActivityRef
    lateinit var adapter: MultiTypeAdapter
    /**
     * The adapter is given this exact list instance, so rows added or removed here in place appear
     * after notifyDataSetChanged; assigning a new list would leave the adapter showing the old
     * one.
     */
    lateinit var data: ArrayList<EventsQRList>
    lateinit var db: EventStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558472, null, false)
        // Required child views are checked in order; the first one missing is reported by its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout? ?: throw missingView(2131361909)
        ViewFinder.findChildViewById(view, 2131363040) as LinearLayout? ?: throw missingView(2131363040)
        val rv = ViewFinder.findChildViewById(view, 2131363057) as ShimmerRecyclerView?
            ?: throw missingView(2131363057)
        ViewFinder.findChildViewById(view, 2131363097) as ImageView? ?: throw missingView(2131363097)
        val tvFecha = ViewFinder.findChildViewById(view, 2131363991) as TextView? ?: throw missingView(2131363991)
        val tvCampo = ViewFinder.findChildViewById(view, 2131364113) as TextView? ?: throw missingView(2131364113)
        val tm = ViewFinder.findChildViewById(view, 2131364144) as Toolbar? ?: throw missingView(2131364144)
        val root = view as RelativeLayout
        binding = ActivityRef(root, rv, tvFecha, tvCampo, tm, 20)
        setContentView(root)

        setSupportActionBar(binding.tm as Toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        (binding.tvCampo as TextView).text = "Control de eventos"
        (binding.tvFecha as TextView).text = "Lista de registros"

        applicationContext.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        AppHelper.createProgressDialog(this)

        data = ArrayList()
        val list = data
        val clickCallback = CallbackDispatcher(this, 23)
        val multiTypeAdapter = MultiTypeAdapter(5)
        // The cast passes the same object, not a copy, which is what lets loadData fill `data` and
        // have the adapter see it.
        multiTypeAdapter.items = list as MutableList<Any?>
        multiTypeAdapter.delegate = clickCallback
        adapter = multiTypeAdapter
        (binding.rv as ShimmerRecyclerView).layoutManager = LinearLayoutManager(applicationContext)
        (binding.rv as ShimmerRecyclerView).setAdapter(adapter)

        val dbHelper    = AppDatabaseHelper(applicationContext)
        db              = dbHelper.getProcessDao()
        // loadData is called only after `db` is assigned; calling it earlier would throw
        // UninitializedPropertyAccessException on the lateinit field.
        loadData()

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 7))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    fun loadData() {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // rows.
        data.clear()
        var readDataDB       = db.queryEvents()
        // Each cursor row becomes one entry in cursor order, reading columns 1 to 6 as strings and
        // skipping column 0; three rows give three entries, and an empty cursor leaves the list
        // empty but still notifies the adapter.
        while (readDataDB.moveToNext()) {
            val dni = readDataDB.getString(1)
            val cod = readDataDB.getString(2)
            val nom = readDataDB.getString(3)
            val apa = readDataDB.getString(4)
            val ama = readDataDB.getString(5)
            val fre = readDataDB.getString(6)
            // Columns 1 to 5 form the EventsQR and column 6 is stored alongside it in the
            // EventsQRList.
            data.add( EventsQRList( EventsQR(dni,cod,nom,apa,ama),fre) )
        }
        // The values were already copied into list entries, so the cursor can be closed before the
        // adapter is refreshed.
        readDataDB.close()
        adapter.notifyDataSetChanged()
    }

}
