/*
 * Holds the views of the citation screen as public final fields. The constructor sets each field
 * once, and screens read the fields directly afterwards.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of fragment_citation_v2 (the family's citations): history and new-citation cards, the
 * pending and approved lists, the child spinner and the header icon.
 */
public final class FragmentCitationBinding {
    public final RelativeLayout root;
    public final CardView cvHistory;
    /**
     * Pending and approved citations are two separate lists, filled independently of each other.
     */
    public final ShimmerRecyclerView rvPending;
    public final ShimmerRecyclerView rvApproved;
    public final ImageView ivIcons;
    public final AppCompatSpinner spStudents;
    public final CardView cvNewCitation;

    /**
     * Views arrive already looked up, and nothing here checks them for null. A missing view stays
     * null until a caller touches that field.
     */
    public FragmentCitationBinding(RelativeLayout root, CardView cvHistory, ShimmerRecyclerView rvPending,
            ShimmerRecyclerView rvApproved, ImageView ivIcons, AppCompatSpinner spStudents, CardView cvNewCitation) {
        this.root = root;
        this.cvHistory = cvHistory;
        this.rvPending = rvPending;
        this.rvApproved = rvApproved;
        this.ivIcons = ivIcons;
        this.spStudents = spStudents;
        this.cvNewCitation = cvNewCitation;
    }
}
