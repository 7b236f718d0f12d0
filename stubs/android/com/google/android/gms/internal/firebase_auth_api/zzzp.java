// Stand-in for the Firebase Auth internal exception raised when a stored auth JSON cannot be
// parsed (firebase-auth is not served by the registry).
package com.google.android.gms.internal.firebase_auth_api;

public class zzzp extends RuntimeException {
    public zzzp(String message, Throwable cause) {
        super(message, cause);
    }
}
