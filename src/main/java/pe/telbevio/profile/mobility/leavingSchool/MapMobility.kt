package pe.telbevio.profile.mobility.leavingSchool

import app.callbacks2.CaseLambda
import database.ResultEvent
import database.NodeReference
import repo.FetchTask
import adapters3.AssistanceActivityBinding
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
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import mapmodel.MarkerHandle
import mapmodel.MarkerSettings
import mapmodel.MarkerV2
import app.dispatch5.ActionRouter
import app.dispatch2.TaskDispatcher
import app.helper.AppHelper
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.api.dto.StudentRecord
import app.ui4.ChatDirectoryBinding
import app.auth.failure.FailureHandler
import listeners.SuccessHandler
import app.exception.CodedException
import app.dispatch6.TaggedDispatcher
import delegates.MapDelegateProxy
import maps.delegate.DrawableLoader
import camera.CameraFactoryHolder
import mapfragment.FragmentMapDelegate
import navigation.BackPressHandler
import com.google.gson.internal.d_2
import views.ViewFinder
import dynamic.WrappedObjectStub
import content.ColorResolver
import compat.FontLoader

class MapMobility : BaseActivity(), MapReadyCallback {
    var markerV2: MarkerHandle? = null
    lateinit var map: AssistanceActivityBinding
    lateinit var binding: ChatDirectoryBinding
    lateinit var pd: UserPreferences
    var childMap: StudentRecord? = null
    lateinit var ref: NodeReference
    lateinit var chEvent: ActionRouter
    lateinit var loading: ProgressDialog
    lateinit var coordinates: LatLng


    companion object{
        const val ZERO_CODE = 0

        @JvmStatic
        fun handleCoordinates(
            mobility: MapMobility,
            node: ResultEvent
        ) {
            // Any failure while reading or parsing is logged and swallowed, so a bad value leaves
            // the marker and camera where they were. Remote failures rethrown from showPosition
            // are caught here too.
            try {

                // Only the child keyed "coordinates" is used. Its value must read "lat,lng": for
                // example "-12.05,-77.04" gives showPosition(-12.05, -77.04). Parts after the
                // second are ignored. Fewer than two parts or non-numeric text throw and land in
                // the catch.
                if(node.reference.getKey() == "coordinates"){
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
        // Every lookup below throws with the resource name when its view is absent, so a layout
        // mismatch fails here and not at a later cast.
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
        binding = ChatDirectoryBinding(

            bindingView as RelativeLayout,
            toolbarTopperCountTextView,
            bottomSheetTitleText,
            chatWithAlumniCountTextView,
            toolbar,
            sendButton
        )
        setContentView(bindingView)

        setSupportActionBar(binding.toolbar as Toolbar)
        loading = AppHelper.createProgressDialog(this)
        loading.setCancelable(true)
        MapHelpers.initializeRenderer(
            this.applicationContext,
            2,
            d_2(10)
        )


        val typedValueCache = FontLoader.cache
        // mutate() keeps the color filter off the drawable state shared with other users of this
        // resource.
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

        supportActionBar?.apply { q(upArrow); m(true) }

        (binding.bottomSheetTitleText as TextView).text = "Posición de la movilidad(Beta)"



        // getting the shared preferences
        pd = UserPreferences(applicationContext)

        // The record may be absent. Each use below falls back to an empty string, or to a default
        // marker title.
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

        val sharedPreferences = pd.sharedPreferences
        // Missing preferences, an absent urlSchool3 entry or an absent record each become "" in
        // the path.
        ref = DrawableLoader.getDatabase().getReference("maps").child(
            if (sharedPreferences == null) "" else sharedPreferences.getString("urlSchool3", "")).child(
            childMap?.getPla() ?: "")

        val powerManager = supportFragmentManager.findFragmentById(R.id.childMap) as SupportMapFragment
        // register for the map callback; it is queued until the map delegate exists
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            // Callback registration must run on the main thread. Any other thread fails here
            // before the fragment is touched.
            throw IllegalStateException("getMapAsync must be called on the main thread.")
        }
        val lifecycleHelper = powerManager.P0
        val mapDelegate = lifecycleHelper.delegate as FragmentMapDelegate?
        if (mapDelegate != null) {
            mapDelegate.requestMap(this)
        } else {
            (lifecycleHelper.pendingCallbacks as ArrayList<MapReadyCallback>).add(this)
        }

        // fetch the stored coordinates once
        val coordinatesRef = ref.child("coordinates")
        val repo = coordinatesRef.repo
        val source = TaskCompletionSource<ResultEvent>()
        // The fetch runs once through the repo. Its result reaches the task below, with success
        // going to onCoordinates and failure to the FailureHandler.
        repo.schedule(FetchTask(repo, coordinatesRef, source, repo, 0))
        val task: Task<ResultEvent> = source.task
        val onCoordinates = CaseLambda(this, 6)
        task.addOnSuccessListener(SuccessHandler(onCoordinates, 17))
            .addOnFailureListener(FailureHandler(this, 10))
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 20))
    }

    override fun onDestroy() {
        // remove our listeners from database
        ref.removeEventListener(chEvent)
        super.onDestroy()
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.c()
        return false
    }

    fun showPosition(
        latitude: Double,
        longitude: Double
    ){

        val position = LatLng(latitude, longitude)
        this.coordinates = position

        // The marker is built only once. Later calls only move it. `map` is lateinit and must be
        // assigned before the first call.
        if(this.markerV2 == null){

            val options = MarkerSettings()
            // Anchor (0.5, 1.0) pins the bottom center of the icon to the position. The info
            // window anchor (0.5, 0.0) sits at the icon's top center.
            options.anchorU = 0.5F
            options.anchorV = 1.0F
            options.visible = true
            options.flat = false
            options.rotation = 0.0F
            options.infoWindowAnchorU = 0.5F
            options.infoWindowAnchorV = 0.0F
            options.alpha = 1.0F
            options.collisionBehavior = 0
            options.position = position
            // With no record, the title falls back to "Mi movilidad".
            options.title = childMap?.getPla() ?: "Mi movilidad"
            options.snippet = "TitiGO"
            options.icon = try {
                val factory = com.bumptech.glide.d_2.a
                Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
                TaskDispatcher(factory.zzk(R.drawable.ic_motorcycle_500dp))
            } catch (e: RemoteException) {
                // Remote failures are rethrown unchecked, so they leave showPosition. Neither the
                // marker nor the camera steps after this point run.
                throw CodedException(8, e)
            }
            val currentMap = map
            // add the marker through the map delegate
            this.markerV2 = try {
                val delegate: zza = currentMap.delegate as MapDelegateProxy
                val data = delegate.zza()
                zzc.zze(data, options)
                val reply = delegate.zzJ(11, data)
                val markerDelegate = zzag.zzb(reply.readStrongBinder())
                reply.recycle()
                // A null delegate leaves markerV2 null. The move below is skipped, and the next
                // call tries to create the marker again.
                if (markerDelegate != null) {
                    // markerType 1 yields a MarkerV2, and any other value a MarkerHandle.
                    if (options.markerType == 1) MarkerV2(markerDelegate) else MarkerHandle(markerDelegate)
                } else {
                    null
                }
            } catch (e: RemoteException) {
                throw CodedException(8, e)
            }
        }

        val marker = this.markerV2
        if (marker != null) {
            val markerPosition = coordinates
            try {
                // This also runs right after creation, which sets the same position the options
                // already hold.
                marker.delegate.zzw(markerPosition)
            } catch (e: RemoteException) {
                throw CodedException(8, e)
            }
        }

        // move the camera to the marker position
        val moveMap = map
        val target = coordinates
        // The camera is moved to the target first, and the zoom is applied after that.
        val moveUpdate = try {
            val factory: zza = CameraFactoryHolder.delegate
            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            val data = factory.zza()
            zzc.zze(data, target)
            val reply = factory.zzJ(8, data)
            val update = WrappedObjectStub.asInterface(reply.readStrongBinder())
            reply.recycle()
            // A null update is rejected here before it is handed to the map.
            Preconditions.checkNotNull(update)
            update
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }
        try {
            val delegate: zza = moveMap.delegate as MapDelegateProxy
            val data = delegate.zza()
            zzc.zzg(data, moveUpdate)
            delegate.zzc(4, data)
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }

        // animate the camera to zoom level 16
        val zoomMap = map
        val zoomUpdate = try {
            val factory: zza = CameraFactoryHolder.delegate
            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            val data = factory.zza()
            // This update carries only the zoom value, so the center stays where the previous move
            // put it.
            data.writeFloat(16.0F)
            val reply = factory.zzJ(4, data)
            val update = WrappedObjectStub.asInterface(reply.readStrongBinder())
            reply.recycle()
            Preconditions.checkNotNull(update)
            update
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }
        try {
            val delegate: zza = zoomMap.delegate as MapDelegateProxy
            val data = delegate.zza()
            zzc.zzg(data, zoomUpdate)
            delegate.zzc(5, data)
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }

    }


}
