package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzaq
import com.google.firebase.database.ChildEventListener
import mapsetup.MapReadyCallback
import pe.telbevio.profile.mobility.leavingSchool.MapMobility

class MapReadyCallbackStub(
    val callback: MapReadyCallback
) : zzaq() {
    /**
     * The maps library hands over the ready map's delegate; it is wrapped in the public GoogleMap.
     */
    override fun zzb(delegate: IGoogleMapDelegate) {
        bind(GoogleMap(delegate))
    }

    /**
     * Stores the map on the screen, shows the normal map type with the compass, the my-location
     * button and every gesture on, then starts listening for the transport's coordinates. The
     * callback must be a MapMobility, otherwise the cast throws ClassCastException.
     */
    fun bind(map: GoogleMap) {
        val mapMobility = callback as MapMobility
        mapMobility.map = map
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        val uiSettings = map.uiSettings
        uiSettings.isMyLocationButtonEnabled = true
        uiSettings.isCompassEnabled = true
        uiSettings.setAllGesturesEnabled(true)
        mapMobility.ref.addChildEventListener(mapMobility.chEvent as ChildEventListener)
    }
}
