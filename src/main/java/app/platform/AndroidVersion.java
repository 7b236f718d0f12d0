package app.platform;

import android.os.Build;

/** The Android API level the app runs on, or null where it cannot be read. */
public final class AndroidVersion {
    public static final Integer sdkInt = readSdkInt();

    private AndroidVersion() {
    }

    private static Integer readSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable e) {
            return null;
        }
    }
}
