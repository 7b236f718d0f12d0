package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.todkars.shimmer.ShimmerRecyclerView;
import pe.telbevio.R;

/**
 * The view holder of the scanner, the academic record list, the transport message and the
 * attendance settings screens (kind tells which).
 */
public class CalendarBinding {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public View root;
    public AppCompatCheckBox checkBox;
    public LinearLayout container;
    public ShimmerRecyclerView recycler;
    public LinearLayout emptyLayout;
    public View firstView;
    public TextView secondView;
    public Object thirdView;
    /** The title of a bottom sheet list. */
    public TextView title;

    /** A bottom sheet with a title and a list to pick one item from (the conclusions' competences). */
    public static CalendarBinding inflate(LayoutInflater inflater) {
        NestedScrollView root = (NestedScrollView) inflater.inflate(R.layout.bottom_sheet_list, null, false);
        CalendarBinding binding = new CalendarBinding(root, (ShimmerRecyclerView) root.findViewById(R.id.sheet_list_items), null, -1);
        binding.title = root.findViewById(R.id.sheet_list_title);
        return binding;
    }

    /** The views of ScannerFragment. */
    public CalendarBinding(LinearLayout root, AppCompatCheckBox checkBox, LinearLayout container, int kind) {
        this.root = root;
        this.checkBox = checkBox;
        this.container = container;
        this.kind = kind;
    }

    /** The views of AcademicRecordFragment. */
    public CalendarBinding(NestedScrollView root, ShimmerRecyclerView recycler, LinearLayout emptyLayout, int kind) {
        this.root = root;
        this.recycler = recycler;
        this.emptyLayout = emptyLayout;
        this.kind = kind;
    }

    /** The views of ShowMessage. */
    public CalendarBinding(RelativeLayout root, TextView firstView, TextView secondView, TextView thirdView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
    }

    /** The views of ConfigAssistance. */
    public CalendarBinding(RelativeLayout root, ImageView firstView, TextView secondView, Toolbar thirdView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
    }

}
