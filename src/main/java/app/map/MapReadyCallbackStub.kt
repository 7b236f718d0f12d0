package app.map

import android.os.Parcel
import android.os.RemoteException
import adapters3.AssistanceActivityBinding
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import app.callbacks3.CallbackDispatcher
import app.exception.CodedException
import mapsproxy.GoogleMapDelegateProxy
import mapsproxy.UiSettingsDelegateProxy
import pe.telbevio.profile.mobility.leavingSchool.MapMobility

class MapReadyCallbackStub(
    val callback: MapReadyCallback
) : zzb("com.google.android.gms.maps.internal.IOnMapReadyCallback") {
    /**
     * Handles only transaction code 1; any other code returns false so it is reported as
     * unhandled.
     */
    public override fun zza(i: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        if (i != 1) return false
        val binder = data.readStrongBinder()
        var uiSettingsProxy: UiSettingsDelegateProxy? = null
        // A null binder gives a null map delegate.
        val mapDelegate = if (binder == null) null else {
            val queryLocalInterface =
                binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
            // A local object in the same process is reused directly; otherwise the binder is
            // wrapped in a proxy.
            if (queryLocalInterface is GoogleMapDelegateProxy) {
                queryLocalInterface
            } else {
                GoogleMapDelegateProxy(
                    binder,
                    "com.google.android.gms.maps.internal.IGoogleMapDelegate"
                )
            }
        }
        zzc.zzd(data)
        val assistantActivityBinding = AssistanceActivityBinding(mapDelegate)
        // The callback must be a MapMobility, otherwise this cast throws ClassCastException.
        val mapMobility = callback as MapMobility
        mapMobility.map = assistantActivityBinding

        // Map delegate transaction 16 with value 1
        try {
            val mapProxy = assistantActivityBinding.delegate as GoogleMapDelegateProxy
            val request = mapProxy.zza()
            request.writeInt(1)
            mapProxy.zzc(16, request)
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }

        val map = mapMobility.map
        // UI settings are fetched once through transaction 25 and cached on the map wrapper
        val uiSettings = try {
            if (map.uiSettings == null) {
                val mapProxy = map.delegate as GoogleMapDelegateProxy
                val uiReply = mapProxy.zzJ(25, mapProxy.zza())
                val uiBinder = uiReply.readStrongBinder()
                if (uiBinder != null) {
                    val queryLocalInterface =
                        uiBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    uiSettingsProxy = if (queryLocalInterface is UiSettingsDelegateProxy) {
                        queryLocalInterface
                    } else {
                        UiSettingsDelegateProxy(
                            uiBinder,
                            "com.google.android.gms.maps.internal.IUiSettingsDelegate"
                        )
                    }
                }
                // The reply is recycled only after its binder has been read.
                uiReply.recycle()
                map.uiSettings = CallbackDispatcher(uiSettingsProxy, 21)
            }
            map.uiSettings as CallbackDispatcher
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }

        // UI settings transactions 3, 2 and 8, each with value 1
        val uiSettingsDelegate = uiSettings.delegate as UiSettingsDelegateProxy
        try {
            val request = uiSettingsDelegate.zza()
            request.writeInt(1)
            uiSettingsDelegate.zzc(3, request)
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }
        try {
            val request = uiSettingsDelegate.zza()
            request.writeInt(1)
            uiSettingsDelegate.zzc(2, request)
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }
        try {
            val request = uiSettingsDelegate.zza()
            request.writeInt(1)
            uiSettingsDelegate.zzc(8, request)
        } catch (e: RemoteException) {
            throw CodedException(8, e)
        }

        // Written only after every call has succeeded, telling the caller the transaction
        // completed without error.
        reply.writeNoException()
        return true
    }

}
