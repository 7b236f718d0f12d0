package app.core;

/** Log tag of the task-data serializer. */
public final class TagHolder {

    public static final String TAG = "Data";

    private TagHolder() {
    }
}
