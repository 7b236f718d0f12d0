package app.comments;

import android.view.View;

/** Views of a comment row: the row's root view. */
public final class ActivityCommentBinding {
    public final View root;

    public ActivityCommentBinding(View root) {
        this.root = root;
    }
}
