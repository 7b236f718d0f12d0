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

   /**
    * Each view is looked up once per holder. An id missing from the layout leaves its field null,
    * and nothing here checks for that.
    */
   public CourseViewHolder(View var1) {
      super(var1);
      CircleImageView var2 = (CircleImageView)var1.findViewById(2131362869);
      this.imgTeacher = var2;
      TextView var3 = (TextView)var1.findViewById(2131362388);
      this.txtTitle = var3;
      TextView var4 = (TextView)var1.findViewById(2131363250);
      this.txtDetail = var4;
      CardView var5 = (CardView)var1.findViewById(2131362173);
      this.cardPrevious = var5;
      TextView var6 = (TextView)var1.findViewById(2131362364);
      this.txtGradeName = var6;
      CardView var7 = (CardView)var1.findViewById(2131361943);
      this.cardNext = var7;
      TextView var8 = (TextView)var1.findViewById(2131363628);
      this.txtCourse = var8;
   }
}
