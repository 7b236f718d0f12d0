/*
 * Static pass-throughs to ContextCompat for a colour resource and a permission check on the given
 * context.
 */
package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resource and permission reads on a context (androidx ContextCompat's). */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
