/*
 * Inflates the titled list sheet layout without a parent and exposes its scroll root, title text
 * and shimmer list.
 */
package sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.R;

/**
 * Views of a bottom sheet that offers a titled list to pick from.
 */
public final class BottomSheetListBinding {
    public final NestedScrollView scrollView;
    public final TextView titleView;
    public final ShimmerRecyclerView listView;
    /** The same list as listView. */
    public final ShimmerRecyclerView recyclerView;

    private BottomSheetListBinding(View root) {
        // The cast assumes the layout's root view is a NestedScrollView; any other root throws
        // ClassCastException here.
        scrollView = (NestedScrollView) root;
        titleView = root.findViewById(R.id.sheet_list_title);
        listView = root.findViewById(R.id.sheet_list_items);
        recyclerView = listView;
    }

    public static BottomSheetListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the caller adds
        // getRoot() to its sheet.
        return new BottomSheetListBinding(inflater.inflate(R.layout.bottom_sheet_list, null, false));
    }

    public NestedScrollView getRoot() {
        return scrollView;
    }
}
