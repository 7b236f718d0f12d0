/*
 * Holds the views of one event row, found once by ID when the holder is created, so binding code
 * can set them without searching the layout again.
 */
package app.calendar5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class EventViewHolder extends BaseViewHolder {
   public final TextView titleView;
   public final TextView dateView;
   public final CardView cardView;
   public final CardView imageCard;
   public final ImageView imageView;

   public EventViewHolder(View itemView) {
      super(itemView);
      this.titleView = (TextView)itemView.findViewById(2131364134);
      this.dateView = (TextView)itemView.findViewById(2131362227);
      TextView messageView = (TextView)itemView.findViewById(2131362485);

      this.cardView = (CardView)itemView.findViewById(2131362173);
      this.imageCard = (CardView)itemView.findViewById(2131361945);
      this.imageView = (ImageView)itemView.findViewById(2131361928);
   }
}
