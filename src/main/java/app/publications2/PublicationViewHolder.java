/*
 * Keeps the views of one publication row, each found once by id when the row is created, so an
 * adapter can fill them without searching the view tree on every bind. Unlike AttachmentViewHolder
 * it applies no styling of its own. A view missing from the layout leaves its field null, and
 * binding code would fail on first use.
 */
package app.publications2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import recycler.BaseViewHolder;

import pe.telbevio.R;

public final class PublicationViewHolder extends BaseViewHolder {

    public final CircleImageView avatarImage;
    public final ImageView attachIcon;
    public final TextView countText;
    public final TextView dateText;
    public final TextView detailText;
    public final ImageView iconImage;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * FlexboxLayout container for the row's tags; children added here are arranged by the flexbox
     * rules set in the layout.
     */
    public final FlexboxLayout tagLayout;
    public final CardView cardAvatar;
    /**
     * Card whose id matches the count text's container, cv_item_count; it wraps countText.
     */
    public final CardView cardBadge;
    public final CardView cardContainer;

    /**
     * Assigns every final field from the item view, which must be the inflated publication row
     * layout.
     */
    public PublicationViewHolder(View itemView) {
        super(itemView);
        cardContainer = itemView.findViewById(R.id.cv_item_publication);
        avatarImage = itemView.findViewById(R.id.imv_item_avatar);
        cardAvatar = itemView.findViewById(R.id.cv_item_avatar);
        titleText = itemView.findViewById(R.id.tv_item_title);
        subtitleText = itemView.findViewById(R.id.tv_item_subtitle);
        dateText = itemView.findViewById(R.id.tv_item_date);
        statusText = itemView.findViewById(R.id.tv_item_bottom_status);
        detailText = itemView.findViewById(R.id.tv_item_bottom_detail);
        iconImage = itemView.findViewById(R.id.imv_item_icon);
        countText = itemView.findViewById(R.id.tv_item_count);
        cardBadge = itemView.findViewById(R.id.cv_item_count);
        attachIcon = itemView.findViewById(R.id.imv_item_attach);
        tagLayout = itemView.findViewById(R.id.fl_item_tags);
    }
}
