/*
 * Keeps the views of a family's chat profile screen in final fields, so callers can reach them
 * without looking them up again. The constructor only stores each reference and checks none of
 * them for null. The three shimmer recyclers carry the profile's lists under numbered names.
 */
package family;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of a family's chat profile (ChatInfoFam): photo, name, role and section title, the
 * family block and its three lists (children, courses, relatives).
 */
public class ChatItemBinding {

    public final RelativeLayout root;
    public final ShimmerRecyclerView tertiaryRecycler;
    public final ShimmerRecyclerView primaryRecycler;
    public final TextView sectionTitle;
    public final CircleImageView avatar;
    public final TextView nameView;
    public final ShimmerRecyclerView secondaryRecycler;
    public final LinearLayout familyLayout;
    public final TextView roleView;
    public final Toolbar toolbar;

    /**
     * The parameters are not grouped by kind: tertiaryRecycler comes before primaryRecycler, and
     * secondaryRecycler comes after nameView. Callers must pass views in exactly this order, or
     * they will be swapped without any error.
     */
    public ChatItemBinding(RelativeLayout root, ShimmerRecyclerView tertiaryRecycler, ShimmerRecyclerView primaryRecycler,
            TextView sectionTitle, CircleImageView avatar, TextView nameView, ShimmerRecyclerView secondaryRecycler,
            LinearLayout familyLayout, TextView roleView, Toolbar toolbar) {
        this.root = root;
        this.tertiaryRecycler = tertiaryRecycler;
        this.primaryRecycler = primaryRecycler;
        this.sectionTitle = sectionTitle;
        this.avatar = avatar;
        this.nameView = nameView;
        this.secondaryRecycler = secondaryRecycler;
        this.familyLayout = familyLayout;
        this.roleView = roleView;
        this.toolbar = toolbar;
    }
}
