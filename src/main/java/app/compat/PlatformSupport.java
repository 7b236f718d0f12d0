/*
 * Creates two shared objects once, at class load: a random source picked by the Android SDK level
 * and a single CalendarPickerDialog.
 */
package app.compat;

import android.os.Build;
import app.platform.AndroidVersion;

import random.ThreadLocalRandomSource;

public abstract class PlatformSupport {

    public static final RandomSourceBase platform;
    public static final CalendarPickerDialog common = new CalendarPickerDialog();

    static {
        RandomSourceBase randomSource;
        Integer sdkInt = AndroidVersion.sdkInt;
        // An unknown SDK level (null) or API 34 and above gets ThreadLocalRandomSource; older
        // levels get LegacyRandomSource.
        if (sdkInt == null || sdkInt.intValue() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            randomSource = new ThreadLocalRandomSource();
        } else {
            randomSource = new LegacyRandomSource();
        }
        platform = randomSource;
    }
}
