/*
 * Holds the views of a chat profile screen, passed in once through the constructor and kept as
 * final public fields for the screen's code to fill.
 */
package profile;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of a staff or teacher's chat profile (ChatInfo): photo, name and title, the list of
 * the family's children, and the teacher's courses.
 */
public class CommentBinding {

    public final RelativeLayout root;
    public final ShimmerRecyclerView recyclerView;
    public final LinearLayout courseContainer;
    public final TextView titleView;
    /**
     * A CircleImageView from the hdodenhof library, which draws its image cropped to a circle.
     */
    public final CircleImageView avatar;
    public final TextView nameView;
    public final LinearLayout childrenSection;
    public final LinearLayout courseSection;
    public final Toolbar toolbar;

    /**
     * The constructor only stores the references it is given; it neither inflates a layout nor
     * looks up views, so the caller must pass each view already found.
     */
    public CommentBinding(RelativeLayout root, ShimmerRecyclerView recyclerView, LinearLayout courseContainer, TextView titleView,
            CircleImageView avatar, TextView nameView, LinearLayout childrenSection, LinearLayout courseSection, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.courseContainer = courseContainer;
        this.titleView = titleView;
        this.avatar = avatar;
        this.nameView = nameView;
        this.childrenSection = childrenSection;
        this.courseSection = courseSection;
        this.toolbar = toolbar;
    }
}
