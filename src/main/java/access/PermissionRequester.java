package access;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests of the download screens (androidx ActivityCompat's). */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    /** Whether the user should first be told why the storage permission is needed. */
    public static boolean shouldShowRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks for permissions; the answer reaches the activity's onRequestPermissionsResult with requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
