package app.bindings;

import android.view.View;

/**
 * Views of a list screen looked up once when it is created: the root layout and three children (for the
 * notices screen: the tag row, the notices list and the pull-to-refresh layout).
 */
public final class ActivityRef {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    /** Which screen the views belong to (25: notices). */
    public final int kind;

    /** The notices screen's pull-to-refresh layout (third), as its page callback reads it. */
    public View getRefreshLayout() {
        return third;
    }

    public ActivityRef(View root, View first, View second, View third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
