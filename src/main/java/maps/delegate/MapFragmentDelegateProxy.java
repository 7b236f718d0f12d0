/*
 * Adds nothing beyond its constructor; MapsCreatorProxy creates one when the binder it gets back
 * has no same-process implementation.
 */
package maps.delegate;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Binder proxy for com.google.android.gms.maps.internal.IMapFragmentDelegate.
public final class MapFragmentDelegateProxy extends zza {

  public MapFragmentDelegateProxy(IBinder paramIBinder, String paramString) {
    super(paramIBinder, paramString);
  }
}
