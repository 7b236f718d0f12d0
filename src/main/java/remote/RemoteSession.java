package remote;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import settings.RemoteSettings;

/**
 * The app's document database (Firestore) for one Firebase app; the login screen writes the
 * chosen school's name under collection(schoolId)/info.
 */
public final class RemoteSession {
    public final FirebaseFirestore firestore;
    public final RemoteSettings settings;

    public RemoteSession(FirebaseApp app, RemoteSettings settings) {
        this.firestore = FirebaseFirestore.getInstance(app);
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(collectionPath);
    }
}
