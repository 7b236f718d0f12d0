/*
 * Shows a student's mobility position on a Google map, read from the Firebase Realtime Database
 * under "maps", the urlSchool3 preference and the record's getPla(). onCreate builds the views and
 * binding, reads the StudentRecord stored under "_child_map", builds the database reference, asks
 * for the map asynchronously and fetches the stored coordinates once. A snapshot reaching
 * handleCoordinates (or handleDirections) is parsed as "lat,lng" text and passed to showPosition,
 * which creates the marker once and then moves it and the camera. ref and chEvent are set in
 * onCreate and used again in onDestroy.
 */
package pe.telbevio.profile.mobility.leavingSchool

import pe.telbevio.R
import app.callbacks2.CaseLambda
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.FirebaseDatabase
import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import mapsetup.MapReadyCallback
import app.map.MapHelpers
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import app.dispatch5.ActionRouter
import app.helper.AppHelper
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.api.dto.StudentRecord
import app.ui4.ChatDirectoryBinding
import app.auth.failure.FailureHandler
import listeners.SuccessHandler
import app.dispatch6.TaggedDispatcher
import app.adapters.FragmentState
import views.ViewFinder
import resources.ColorResolver
import compat.FontLoader

class MapMobility : BaseActivity(), MapReadyCallback {
    /**
     * Created by the first showPosition call that gets a marker back from the map; later calls
     * only move it.
     */
    var markerV2: Marker? = null
    /**
     * Must be set before showPosition runs, since onCreate does not assign it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var map: GoogleMap
    lateinit var binding: ChatDirectoryBinding
    lateinit var pd: UserPreferences
    /**
     * Null when nothing of type StudentRecord is stored; the name and code texts then fall back to
     * empty, and the marker title falls back to "Mi movilidad".
     */
    var childMap: StudentRecord? = null
    /**
     * Set in onCreate and used by onDestroy to remove chEvent, so onDestroy depends on onCreate
     * having got this far.
     */
    lateinit var ref: DatabaseReference
    /**
     * Built with this activity and 0, and cast to ChildEventListener when it is removed from ref
     * in onDestroy.
     */
    lateinit var chEvent: ActionRouter
    lateinit var loading: ProgressDialog
    /**
     * Holds the latest position given to showPosition; it is read right after being set.
     */
    lateinit var coordinates: LatLng


    companion object{
        const val ZERO_CODE = 0

        /** A position update of the route's node (the listener's name for handleCoordinates). */
        @JvmStatic
        fun handleDirections(mobility: MapMobility, node: DataSnapshot) = handleCoordinates(mobility, node)

        /**
         * Only a snapshot whose key is exactly "coordinates" is handled; other keys are ignored.
         * Its value is turned to text and split on commas, so "-12.05,-77.04" gives latitude
         * -12.05 and longitude -77.04, and any parts after the second are ignored.
         */
        @JvmStatic
        fun handleCoordinates(
            mobility: MapMobility,
            node: DataSnapshot
        ) {
            try {

                if(node.key == "coordinates"){
                    val latLng = mutableListOf<String>()
                    val value = node.getValue().toString()
                    latLng.addAll(value.split(","))
                    mobility.showPosition(latLng[0].toDouble(),latLng[1].toDouble())

                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set view binding
        val bindingView: View = layoutInflater.inflate(R.layout.map_mobility_fragment, null, false)
        // Builds the exception rather than throwing it; each lookup below throws it with the
        // resource name of the missing view, so a layout without a required view fails at once.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + bindingView.resources.getResourceName(id))
        }
        val appbarView = ViewFinder.findChildView(bindingView, R.id.appbar) as AppBarLayout? ?: throw missingView(R.id.appbar)
        val toolbarTopperCountTextView = ViewFinder.findChildView(bindingView, R.id.code_person) as TextView? ?: throw missingView(R.id.code_person)
        val toolbarTitleLinearLayout = ViewFinder.findChildView(bindingView, R.id.toolbarTitleLinearLayout) as LinearLayout? ?: throw missingView(R.id.toolbarTitleLinearLayout)
        val bottomSheetTitleText = ViewFinder.findChildView(bindingView, R.id.bottom_sheet_title_text) as TextView? ?: throw missingView(R.id.bottom_sheet_title_text)
        val chatWithAlumniCountTextView = ViewFinder.findChildView(bindingView, R.id.chatWithAlumniCountTextView) as TextView? ?: throw missingView(R.id.chatWithAlumniCountTextView)
        val toolbar = ViewFinder.findChildView(bindingView, R.id.toolbar) as Toolbar? ?: throw missingView(R.id.toolbar)
        val sendButton = ViewFinder.findChildView(bindingView, R.id.send_button) as CardView? ?: throw missingView(R.id.send_button)
        // appbar and toolbarTitleLinearLayout must exist but are not passed to the binding.
        binding = ChatDirectoryBinding(

            bindingView as RelativeLayout,
            toolbarTopperCountTextView,
            bottomSheetTitleText,
            chatWithAlumniCountTextView,
            toolbar,
            sendButton
        )
        setContentView(bindingView)

        // The toolbar has to be the action bar before supportActionBar is used below.
        setSupportActionBar(binding.toolbar as Toolbar)
        loading = AppHelper.createProgressDialog(this)
        loading.setCancelable(true)
        MapHelpers.initializeRenderer(
            this.applicationContext,
            2,
            null
        )


        val typedValueCache = FontLoader.cache
        // mutate gives this drawable its own state, so the white tint does not change other users
        // of the same resource.
        val upArrow = resources.getDrawable(R.drawable.abc_zxc, null)?.mutate()
        upArrow?.apply {
            mutate()?.apply {
                setColorFilter(
                    ColorResolver.getColor(
                        applicationContext,
                        R.color.md_white_1000
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }

        supportActionBar?.apply { setHomeAsUpIndicator(upArrow); setDisplayHomeAsUpEnabled(true) }

        (binding.bottomSheetTitleText as TextView).text = "Posición de la movilidad(Beta)"



        // getting the shared preferences
        pd = UserPreferences(applicationContext)

        // as? gives null instead of throwing when the stored object is missing or is not a
        // StudentRecord.
        childMap =  TaggedDispatcher.get(
            "_child_map"
        ) as? StudentRecord
        (binding.chatWithAlumniCountTextView as TextView).text = AppHelper.formatName(childMap?.getAlu() ?: "")
        (binding.codePerson as TextView).text = childMap?.getCodAlu() ?: ""

        (binding.sendButton as CardView).setOnClickListener { view ->
            onSupportNavigateUp()
        }

        chEvent = ActionRouter(this, 0)
        if (!loading.isShowing) loading.show()

        // The node path is "maps", then the urlSchool3 preference, then getPla() of the record.
        val sharedPreferences = pd.sharedPreferences
        ref = FirebaseDatabase.getInstance().getReference("maps").child(
            if (sharedPreferences == null) "" else sharedPreferences.getString("urlSchool3", "")).child(
            childMap?.getPla() ?: "")

        // The cast throws if R.id.childMap is absent or is not a SupportMapFragment.
        val powerManager = supportFragmentManager.findFragmentById(R.id.childMap) as SupportMapFragment
        // register for the map callback; it is queued until the map delegate exists
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            throw IllegalStateException("getMapAsync must be called on the main thread.")
        }
        powerManager.getMapAsync(this)

        // fetch the stored coordinates once
        val coordinatesRef = ref.child("coordinates")
        // The fetch runs once. Its result reaches the task below, with success going to
        // onCoordinates and failure to the FailureHandler.
        val task: Task<DataSnapshot> = coordinatesRef.get()
        // The snapshot from the fetch is handed to SuccessHandler built with this CaseLambda and
        // 17.
        val onCoordinates = CaseLambda(this, 6)
        task.addOnSuccessListener(SuccessHandler(onCoordinates, 17))
            .addOnFailureListener(FailureHandler(this, 10))
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, FragmentState(this, 20))
    }

    override fun onDestroy() {
        // remove our listeners from database
        ref.removeEventListener(chEvent as ChildEventListener)
        super.onDestroy()
    }


    /**
     * Up, the send button and system back all go through the same back dispatcher, and so reach
     * the callback registered in onCreate.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Each call recentres the camera on the new position, so any panning by the user is undone by
     * the next update.
     */
    fun showPosition(
        latitude: Double,
        longitude: Double
    ){

        val position = LatLng(latitude, longitude)
        this.coordinates = position

        if(this.markerV2 == null){

            // Anchor (0.5, 1.0) pins the bottom center of the icon to the position.
            val options = MarkerOptions()
                .position(position)
                .anchor(0.5F, 1.0F)
                .infoWindowAnchor(0.5F, 0.0F)
                .title(childMap?.getPla() ?: "Mi movilidad")
                .snippet("TitiGO")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_motorcycle_500dp))
            // A null marker leaves markerV2 null, and the next call tries to create it again.
            this.markerV2 = map.addMarker(options)
        }

        // Runs for both new and existing markers; right after creation it only sets the same
        // position again.
        this.markerV2?.position = coordinates

        // The camera is moved to the target first, and the zoom (16) is animated after that.
        map.moveCamera(CameraUpdateFactory.newLatLng(coordinates))
        map.animateCamera(CameraUpdateFactory.zoomTo(16.0F))
    }


}
