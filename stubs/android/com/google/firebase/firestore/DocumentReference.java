// Stand-in for Firebase Cloud Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

/**
 * One document: set() stores its data (any object, kept as JSON) and get() reads it back.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    /** Stores the data; the task completes once it is written. */
    public Task<Void> set(Object data) {
        firestore.write(getPath(), new Gson().toJson(data));
        return Tasks.forResult(null);
    }

    /** The stored data as JSON, or null when the document was never written. */
    public Task<String> getJson() {
        return Tasks.forResult(firestore.read(getPath()));
    }
}
