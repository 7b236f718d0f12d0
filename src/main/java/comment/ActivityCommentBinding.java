package comment;

import android.view.View;

/** Views of a prerequisite row: its card and icon, the observation section and the two answer options. */
public final class ActivityCommentBinding {
    public final View root;
    public final View card;
    public final View icon;
    public final View obsLayout;
    public final View firstOption;
    public final View secondOption;

    public ActivityCommentBinding(View root, View card, View icon, View obsLayout, View firstOption, View secondOption) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.obsLayout = obsLayout;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }
}
