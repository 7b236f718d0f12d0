package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks: 0 (PERMISSION_GRANTED) when the app holds the permission.
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
