/*
 * Holds the register-visit screen's views in final fields, filled once by the constructor. Several
 * fields are aliases: rootView and root are one layout, and editCompany, editMessage and
 * editSubject are the same EditTexts as firstInput, secondInput and thirdInput. Reading either
 * name gives the same view and its current text.
 */
package bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of the reception's register-visit screen: the person picker, dictation and save cards,
 * company / message / subject inputs, the chosen visitors and the reception type spinner. The
 * inputs are also kept under the names the save action reads (editCompany, editMessage, editSubject).
 */
public final class ActivityCommentBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText editCompany;
    public final EditText editMessage;
    public final EditText editSubject;
    public final ImageView logoImage;
    public final FlexboxLayout visitorsLayout;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final AppCompatSpinner typeSpinner;

    /**
     * The parameter order differs from the field order: thirdInput comes after logoImage and
     * visitorsLayout. Passing two EditTexts in swapped places still compiles and silently mixes up
     * the inputs.
     */
    public ActivityCommentBinding(ConstraintLayout rootView, CardView firstCard, CardView secondCard, CardView thirdCard,
            EditText firstInput, EditText secondInput, ImageView logoImage, FlexboxLayout visitorsLayout,
            EditText thirdInput, TextView titleText, Toolbar toolbar, AppCompatSpinner typeSpinner) {
        this.rootView = rootView;
        this.root = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        // These are aliases, not copies: the text typed into firstInput is exactly what
        // editCompany returns.
        this.editCompany = firstInput;
        this.editMessage = secondInput;
        this.editSubject = thirdInput;
        this.logoImage = logoImage;
        this.visitorsLayout = visitorsLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.typeSpinner = typeSpinner;
    }
}
