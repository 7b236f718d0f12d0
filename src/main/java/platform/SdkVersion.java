package platform;

import android.os.Build;

/**
 * The Android API level the app runs on.
 */
public final class SdkVersion {

    public static final Integer sdkVersion = Build.VERSION.SDK_INT;

    private SdkVersion() {
    }
}
