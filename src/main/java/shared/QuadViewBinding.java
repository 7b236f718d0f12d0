package shared;

import android.view.View;
import androidx.cardview.widget.CardView;

/** Views of a row with up to four parts; the 5-view form keeps its root apart. */
public class QuadViewBinding {
    public View root;
    public View primary;
    public View secondary;
    public View tertiary;
    public View quaternary;

    public QuadViewBinding(CardView primary, View secondary, View tertiary, View quaternary) {
        this.root = primary;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public QuadViewBinding(CardView root, View primary, View secondary, View tertiary, View quaternary) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
