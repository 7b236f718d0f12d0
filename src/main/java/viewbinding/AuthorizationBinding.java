/*
 * Holds the views of one authorization section as final fields set once by the constructor. It
 * does no inflation or lookup itself, so whoever builds it supplies every view.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a publication's authorization section: the answer options (radio group or spinner),
 * the confirmation and attachment cards, the attached-files list and their texts.
 */
public final class AuthorizationBinding {
    /**
     * The section's top view, taken as any View rather than a specific layout type.
     */
    public final View root;
    public final LinearLayout container;
    /**
     * optionsGroup and optionsSpinner are separate fields, so both are held; nothing here chooses
     * between them.
     */
    public final RadioGroup optionsGroup;
    public final AppCompatSpinner optionsSpinner;
    public final CardView optionsCard;
    public final CardView confirmCard;
    public final CardView attachCard;
    public final TextView attachDocText;
    /**
     * Its adapter and layout manager are set by whoever uses this binding, not here.
     */
    public final RecyclerView filesList;
    public final TextView responseText;
    public final TextView confirmText;
    public final TextView optionsText;
    public final TextView constancyText;

    public AuthorizationBinding(View root, LinearLayout container, RadioGroup optionsGroup,
            AppCompatSpinner optionsSpinner, CardView optionsCard, CardView confirmCard, CardView attachCard,
            TextView attachDocText, RecyclerView filesList, TextView responseText, TextView confirmText,
            TextView optionsText, TextView constancyText) {
        // Arguments are stored in the order given with no null checks, so a missing view stays
        // null until it is used.
        this.root = root;
        this.container = container;
        this.optionsGroup = optionsGroup;
        this.optionsSpinner = optionsSpinner;
        this.optionsCard = optionsCard;
        this.confirmCard = confirmCard;
        this.attachCard = attachCard;
        this.attachDocText = attachDocText;
        this.filesList = filesList;
        this.responseText = responseText;
        this.confirmText = confirmText;
        this.optionsText = optionsText;
        this.constancyText = constancyText;
    }
}
