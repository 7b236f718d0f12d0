// Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage, which no registry
// serves): a path in the device-local bucket. Its download URL is the local file's URI.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {

    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        String clean = childPath.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? clean : path + "/" + clean);
    }

    public StorageReference getParent() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    File file() {
        return new File(storage.root, path);
    }

    /** The URI the stored object is read from; fails when nothing is stored there. */
    public Task<Uri> getDownloadUrl() {
        if (path.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("getDownloadUrl() is not supported at the root of the bucket."));
        }
        File file = file();
        if (!file.exists()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        }
        // The task comes back already complete, unlike Firebase Storage, whose task finishes later
        // after a network call.
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.exists()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        }
        file.delete();
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
