/*
 * Holds one course card's views. Each view is looked up once by resource id when the holder is
 * built, so binding code can reuse the fields without repeated findViewById calls.
 */
package app.dispatch6;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import recycler.BaseViewHolder;

public final class CourseViewHolder extends BaseViewHolder {
   public final TextView txtTitle;
   public final TextView txtDetail;
   public final TextView txtGradeName;
   public final CardView cardPrevious;
   public final CardView cardNext;
   public final TextView txtCourse;
   public final CircleImageView imgTeacher;

   public CourseViewHolder(View itemView) {
      super(itemView);
      // Each lookup searches only itemView's subtree. If the inflated layout lacks an id, that
      // field stays null and any later use of it throws NullPointerException.
      this.imgTeacher = itemView.findViewById(2131362869);
      this.txtTitle = itemView.findViewById(2131362388);
      this.txtDetail = itemView.findViewById(2131363250);
      this.cardPrevious = itemView.findViewById(2131362173);
      this.txtGradeName = itemView.findViewById(2131362364);
      this.cardNext = itemView.findViewById(2131361943);
      this.txtCourse = itemView.findViewById(2131363628);
   }
}
