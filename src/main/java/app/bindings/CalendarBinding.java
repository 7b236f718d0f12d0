package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.R;

/**
 * Holder of the views of two small layouts; kind tells which.
 * <ul>
 * <li>26: the CAS projects list (root, add button, list).</li>
 * <li>0 (inflate): a bottom sheet with a title and a list to pick from.</li>
 * </ul>
 */
public final class CalendarBinding {
    public final int kind;
    public final View root;
    public final View addButton;
    public final View recyclerView;
    public final View titleText;

    public CalendarBinding(RelativeLayout root, FloatingActionButton addButton, ShimmerRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.root = root;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.titleText = null;
    }

    private CalendarBinding(View root) {
        this.kind = 0;
        this.root = root;
        this.addButton = null;
        this.titleText = root.findViewById(R.id.sheet_list_title);
        this.recyclerView = root.findViewById(R.id.sheet_list_items);
    }

    /** The pick-one bottom sheet. */
    public static CalendarBinding inflate(LayoutInflater inflater) {
        return new CalendarBinding(inflater.inflate(R.layout.bottom_sheet_list, null, false));
    }
}
