package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether a runtime permission is granted (androidx ContextCompat's check). */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
