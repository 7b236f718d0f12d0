/*
 * Inflates the one-line spinner row and looks up its title view once by id; only the inflate
 * methods can build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pe.telbevio.R;

/**
 * Views of item_nuevo_title: a spinner row with one title line (txtTitle).
 */
public final class ItemNuevoTitleBinding {
    public final LinearLayout root;
    public final TextView txtTitle;

    private ItemNuevoTitleBinding(LinearLayout root) {
        this.root = root;
        this.txtTitle = root.findViewById(R.id.txtTitle);
    }

    /**
     * Passes a null parent, so the row gets no layout params from a container.
     */
    public static ItemNuevoTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ItemNuevoTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false leaves the view detached for the caller to add, and the cast requires
        // a LinearLayout top view.
        View view = inflater.inflate(R.layout.item_nuevo_title, parent, false);
        return new ItemNuevoTitleBinding((LinearLayout) view);
    }
}
