package app.ui3;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public final class CardGridBinding {
    public final CardView cardPrimary;
    public final CardView cardSecondary;
    public final CardView cardTertiary;
    public final LinearLayout rowPrimary;
    public final LinearLayout rowSecondary;
    public final LinearLayout rowTertiary;
    public final LinearLayout rowQuaternary;
    public final LinearLayout rowQuinary;
    public final CardView cardSenary;
    public final CardView cardSeptenary;

    public CardGridBinding(CardView cardView, CardView cardView2, CardView cardView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, CardView cardView4, CardView cardView5) {
        this.cardPrimary = cardView;
        this.cardSecondary = cardView2;
        this.cardTertiary = cardView3;
        this.rowPrimary = linearLayout;
        this.rowSecondary = linearLayout2;
        this.rowTertiary = linearLayout3;
        this.rowQuaternary = linearLayout4;
        this.rowQuinary = linearLayout5;
        this.cardSenary = cardView4;
        this.cardSeptenary = cardView5;
    }
}
