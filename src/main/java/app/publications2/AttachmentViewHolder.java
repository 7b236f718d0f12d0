/*
 * Holds the views of one attachment row, each looked up once by id from the inflated item view, so
 * binding code can reach them directly. The constructor also tints the badge icon with the theme's
 * colorOnSecondary and passes black as the fallback colour to AppUtils.resolveColor.
 */
package app.publications2;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util4.AppUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import recycler.BaseViewHolder;

import pe.telbevio.R;

public final class AttachmentViewHolder extends BaseViewHolder {

    public final ImageView thumbImage;
    public final ImageView badgeIcon;
    public final FrameLayout frameContainer;
    public final RecyclerView attachmentList;
    public final TextView nameText;
    public final CardView cardView;
    public final TextView sizeText;
    public final CardView cardFooter;
    public final TextView footerText;

    public AttachmentViewHolder(View itemView) {
        super(itemView);
        thumbImage = itemView.findViewById(R.id.imv_file_thumbnail);
        badgeIcon = itemView.findViewById(R.id.imv_file_add);
        frameContainer = itemView.findViewById(R.id.fl_file_container);
        attachmentList = itemView.findViewById(R.id.rv_file_container);
        nameText = itemView.findViewById(R.id.tv_file_name);
        cardView = itemView.findViewById(R.id.cv_file_container);
        sizeText = itemView.findViewById(R.id.tv_file_size);
        cardFooter = itemView.findViewById(R.id.cv_file_footer);
        footerText = itemView.findViewById(R.id.tv_file_footer);
        // Tints the drawable the badge ImageView holds at construction time. The layout must
        // contain imv_file_add with a drawable set, or this call fails while the holder is being
        // built.
        DrawableCompat.setTint(badgeIcon.getDrawable(),
                AppUtils.resolveColor(itemView.getContext(), R.attr.colorOnSecondary, Color.BLACK));
    }
}
