package app.ui3;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of an assistance record row (CalendarAdapter's calendar mode): the card, the course
 * (tv0), the reason (tv1), the type and time (tv2) and the arrow shown when the record opens.
 */
public class ExtraModel {

    public CardView cardView;
    public TextView tv0;
    public ImageView imageView2;
    public TextView tv1;
    public TextView tv2;

    public ExtraModel(CardView cardView, TextView tv0, ImageView imageView2, TextView tv1, TextView tv2) {
        this.cardView = cardView;
        this.tv0 = tv0;
        this.imageView2 = imageView2;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }
}
