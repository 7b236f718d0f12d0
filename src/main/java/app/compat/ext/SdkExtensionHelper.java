package app.compat.ext;

import android.os.ext.SdkExtensions;

/** Reads the version of an SDK extension (API 30 and above). */
public final class SdkExtensionHelper {

    private SdkExtensionHelper() {
    }

    public static int extensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
