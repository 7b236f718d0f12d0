package app.compat;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

/**
 * Bundle reads that use the typed getParcelable of newer Android versions (API 33 and later).
 */
public final class BundleApi34 {

    private BundleApi34() {
    }

    /** The ActivityResult stored under key, or null when there is none or it is of another type. */
    public static Object getParcelable(String key, Bundle bundle) {
        return bundle.getParcelable(key, ActivityResult.class);
    }
}
