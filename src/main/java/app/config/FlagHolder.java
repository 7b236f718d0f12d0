/*
 * Wraps one zzff value, fixed at construction.
 */
package app.config;

import com.google.android.gms.internal.measurement.zzff;

public final class FlagHolder {
    public final zzff flags;

    public FlagHolder(zzff flags) {
        this.flags = flags;
    }
}
