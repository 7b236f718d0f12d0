// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage, which no registry
// serves). Written from the project's callers: a bucket kept on the device, under the app's files
// directory, so references resolve to local files.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public final class FirebaseStorage {

    private static FirebaseStorage instance;
    private static Context appContext;

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /** Must be called once with any context before getInstance() (the app does it at start). */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            File base = appContext != null ? new File(appContext.getFilesDir(), "firebase-storage")
                    : new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
            instance = new FirebaseStorage(base);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String path) {
        return getReference().child(path);
    }

    /** Accepts gs:// and http(s):// locations; only their path is used. */
    public StorageReference getReferenceFromUrl(String url) {
        String path = url;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash + 1) : "";
        }
        return getReference(path);
    }
}
