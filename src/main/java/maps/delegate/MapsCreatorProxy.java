/*
 * Sends numbered transactions through the base class and turns each returned binder into a typed
 * proxy. Both getters follow the same path: build the request parcel, call transaction 4 or 2, and
 * read a strong binder. A same-process implementation of the matching descriptor is used when
 * present; otherwise the binder is wrapped in a new proxy. Finally the reply parcel is recycled.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

// Binder proxy that hands out the camera update factory and map fragment delegates.
public final class MapsCreatorProxy extends zza {

  public MapsCreatorProxy(IBinder paramIBinder, String paramString) {
    super(paramIBinder, paramString);
  }

  public final CameraUpdateFactoryProxy getCameraUpdateFactory() throws RemoteException {
    Parcel parcel = zzH(4, zza());
    IBinder binder_ref = parcel.readStrongBinder();
    CameraUpdateFactoryProxy instance = null;

    // A null binder in the reply makes the getter return null, which callers must handle.
    if (binder_ref != null) {
      IInterface iface = binder_ref.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      if (iface instanceof CameraUpdateFactoryProxy) instance = (CameraUpdateFactoryProxy) iface;
      else {
        instance = new CameraUpdateFactoryProxy(binder_ref, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      }
    }
    // The reply is recycled only after the binder has been read out of it.
    parcel.recycle();
    return instance;
  }

  public final MapFragmentDelegateProxy getMapFragmentDelegate(IObjectWrapper paramObjectHandle) throws RemoteException {
    Parcel parcelA = zza();
    // Appends the wrapper to the parcel from zza() before transaction 2 is sent.
    zzc.zzf(parcelA, paramObjectHandle);
    Parcel parcel = zzH(2, parcelA);
    IBinder strongBinder = parcel.readStrongBinder();
    MapFragmentDelegateProxy instance = null;
    if (strongBinder != null) {
      IInterface iface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
      if (iface instanceof MapFragmentDelegateProxy) instance = (MapFragmentDelegateProxy) iface;
      else {
        instance = new MapFragmentDelegateProxy(strongBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
      }
    }
    parcel.recycle();
    return instance;
  }
}
