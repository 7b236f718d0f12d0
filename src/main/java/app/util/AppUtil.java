package app.util;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Shared helpers. Subclasses are plain value holders that also reach these helpers.
 */
public abstract class AppUtil {

    /** Throws again the errors that must never be swallowed (VM errors and linkage errors). */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** The id a school-utility row is stored under: the utility key and the item code, joined. */
    public static String buildQueryKey(String key, String code) {
        return key + "_" + code;
    }

    /** The id of a supply row in the local "utils" table (the same key as buildQueryKey). */
    public static String buildUtilId(String key, String code) {
        return buildQueryKey(key, code);
    }

    /** The Google sign-in client with the default sign-in options. */
    public static GoogleSignInClient getSignInClient(Application application) {
        return GoogleSignIn.getClient(application, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }
}
