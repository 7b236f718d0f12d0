// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the
// registry): documents are kept on the device, in memory and in the app's "firestore_local"
// preferences (path -> value as JSON), so what the app writes can be read back.
package com.google.firebase.firestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The database of one Firebase app: collection(path) gives a collection reference.
 */
public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final SharedPreferences store;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
        this.store = app.getApplicationContext().getSharedPreferences("firestore_local", Context.MODE_PRIVATE);
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseFirestore(app);
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        int slash = documentPath.lastIndexOf('/');
        return new DocumentReference(this, documentPath.substring(0, slash), documentPath.substring(slash + 1));
    }

    synchronized void write(String path, String json) {
        store.edit().putString(path, json).apply();
    }

    synchronized String read(String path) {
        return store.getString(path, null);
    }
}
