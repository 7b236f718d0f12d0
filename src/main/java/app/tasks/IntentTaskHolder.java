package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The pending task of an intent's work; it completes when the work is done. */
public final class IntentTaskHolder {

    public final TaskCompletionSource<Void> taskSource;

    public IntentTaskHolder(TaskCompletionSource<Void> taskSource) {
        this.taskSource = taskSource;
    }
}
