/*
 * Only hands its binder and descriptor to the base class constructor; it declares no methods or
 * fields.
 */
package maps.delegate;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class MapsRemoteProxy extends zza {
  public MapsRemoteProxy(IBinder impl, String targetDescriptor) {
    super(impl, targetDescriptor);
  }
}
