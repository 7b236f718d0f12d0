/*
 * Keeps final references to the views of one child's row, filled once by the constructor so a list
 * adapter can set texts and show or hide cards without searching the row again. The row's outer
 * card arrives as the parameter root but is stored as containerCard, and there is no field named
 * root.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of one child row in the declaration (sworn statement / health form) list.
 */
public final class ChildDeclarationBinding {
    public final CardView containerCard;
    public final LinearLayout statusLayout;
    public final CardView familyCard;
    public final TextView noteText;
    public final CardView firstButtonCard;
    public final CardView secondButtonCard;
    public final TextView firstButtonText;
    public final TextView secondButtonText;
    public final TextView firstDeclarationText;
    public final TextView secondDeclarationText;
    public final CardView firstDoneCard;
    public final TextView vaccineTitleText;
    public final CardView secondDoneCard;
    public final TextView statusText;
    public final TextView lastNameText;
    public final TextView nameText;
    public final CardView extraCard;

    /**
     * Takes seventeen views in a fixed order, nine of them TextViews and seven CardViews counting
     * root. The compiler cannot catch two swapped TextViews or cards, so the caller's order must
     * match this one exactly. Each value is stored as given, null included.
     */
    public ChildDeclarationBinding(CardView root, LinearLayout statusLayout, CardView familyCard, TextView noteText,
                                   CardView firstButtonCard, CardView secondButtonCard, TextView firstButtonText,
                                   TextView secondButtonText, TextView firstDeclarationText, TextView secondDeclarationText,
                                   CardView firstDoneCard, TextView vaccineTitleText, CardView secondDoneCard,
                                   TextView statusText, TextView lastNameText, TextView nameText, CardView extraCard) {
        // The outer card passed in as root; code that needs the row's top view reads it under this
        // name.
        this.containerCard = root;
        this.statusLayout = statusLayout;
        this.familyCard = familyCard;
        this.noteText = noteText;
        this.firstButtonCard = firstButtonCard;
        this.secondButtonCard = secondButtonCard;
        this.firstButtonText = firstButtonText;
        this.secondButtonText = secondButtonText;
        this.firstDeclarationText = firstDeclarationText;
        this.secondDeclarationText = secondDeclarationText;
        this.firstDoneCard = firstDoneCard;
        this.vaccineTitleText = vaccineTitleText;
        this.secondDoneCard = secondDoneCard;
        this.statusText = statusText;
        this.lastNameText = lastNameText;
        this.nameText = nameText;
        this.extraCard = extraCard;
    }
}
