package f4;

import android.view.View;

/** Views of the QR scan screens: root, flash check box, camera container, title and toolbar. */
public final class OwlHolder {
    public final View root;
    public final View checkBox;
    public final View container;
    public final View titleView;
    public final View toolbar;
    public final int kind;

    public OwlHolder(View root, View checkBox, View container, View titleView, View toolbar, int kind) {
        this.root = root;
        this.checkBox = checkBox;
        this.container = container;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.kind = kind;
    }

    /** The reader's "keep reading" check box, as the QR callback (TaggedCallback kind 29) reads it. */
    public View getMainView() {
        return checkBox;
    }
}
