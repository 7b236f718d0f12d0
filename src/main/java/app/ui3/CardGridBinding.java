/*
 * Holds ten views of a menu layout made of cards and rows, and exposes each view under two names.
 * One name is positional and the other is the assistance menu's name, and the single constructor
 * sets both together.
 */
package app.ui3;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public final class CardGridBinding {
    public final CardView cardPrimary;
    public final CardView cardSecondary;
    public final CardView cardTertiary;
    /**
     * Rows one to five take the LinearLayout arguments in the order they are passed.
     */
    public final LinearLayout rowPrimary;
    public final LinearLayout rowSecondary;
    public final LinearLayout rowTertiary;
    public final LinearLayout rowQuaternary;
    public final LinearLayout rowQuinary;
    public final CardView cardSenary;
    public final CardView cardSeptenary;

    /**
     * Every field is final and assigned only here. Each argument is stored under both of its
     * names, so cardView2 becomes both cardSecondary and cardRegister, and a visibility change
     * made through either name affects the same widget.
     */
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
        // The assistance menu's names for the same views.
        this.cardCovid = cardView;
        this.cardRegister = cardView2;
        this.cardTakeTest = cardView3;
        this.rowAssistance = linearLayout;
        this.rowCovid = linearLayout2;
        this.rowRegister = linearLayout3;
        // linearLayout3 is stored a second time here, so rowRegister and rowTakeTest are the same
        // LinearLayout. Rows four and five then take linearLayout4 and linearLayout5.
        this.rowTakeTest = linearLayout3;
        this.rowStartRegister = linearLayout4;
        this.rowTerritory = linearLayout5;
        this.cardEnroll = cardView4;
        this.cardEntryTest = cardView5;
    }

    // The assistance menu's names (MenuFragment): covid/register/take-test cards, the five rows
    // (rowTakeTest is the third row, the one the "is_show_test" flag toggles), enroll/entry-test cards.
    public final CardView cardCovid;
    public final CardView cardRegister;
    public final CardView cardTakeTest;
    public final LinearLayout rowAssistance;
    public final LinearLayout rowCovid;
    public final LinearLayout rowRegister;
    public final LinearLayout rowTakeTest;
    public final LinearLayout rowStartRegister;
    public final LinearLayout rowTerritory;
    public final CardView cardEnroll;
    public final CardView cardEntryTest;
}
