package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission look-ups (ContextCompat's checkSelfPermission under the name the screens import).
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this context. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
