/*
 * Answers whether the device runs Android 15 (API 35) or a preview build heading there. It reads
 * the Build.VERSION fields again each time the property is read.
 */
package app.compat2

import android.os.Build
import android.os.ext.SdkExtensions
import app.compat.ext.SdkExtensionHelper
import java.util.Locale

object VersionUtils {

    init {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.extensionVersion(Build.VERSION_CODES.R)
        }
        if (sdk >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.extensionVersion(Build.VERSION_CODES.S)
        }
        if (sdk >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.extensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (sdk >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.extensionVersion(SdkExtensions.AD_SERVICES)
        }
    }

    /**
     * This is true on API 35 and up. On an API 34 build that is not "REL", the upper-cased
     * codename is compared as text, so "VanillaIceCream" passes and "UpsideDownCake" fails,
     * because U sorts before V.
     */
    val isAtLeastVanillaIceCream: Boolean
        get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            || (
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            && "REL" != Build.VERSION.CODENAME
            && Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "VanillaIceCream".uppercase(Locale.ROOT)
            )
}
