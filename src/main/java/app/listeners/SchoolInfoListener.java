package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Told when the school's name has been written to the school's info document (kind 2, after a
 * login); the outcome is only logged, the login goes on either way.
 */
public final class SchoolInfoListener implements OnCompleteListener<Void> {
    public final Object owner;
    public final int kind;

    public SchoolInfoListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("SchoolInfo", "school info saved");
        } else {
            Log.w("SchoolInfo", "school info not saved", task.getException());
        }
    }
}
