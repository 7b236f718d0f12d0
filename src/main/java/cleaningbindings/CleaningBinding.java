/*
 * Holds the ten views of one cleaning-and-disinfection task row in public final fields. The
 * constructor fixes them once: callers can fill and show these views but cannot replace them.
 */
package cleaningbindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of one cleaning-and-disinfection task row.
 */
public final class CleaningBinding {
    public final CardView root;
    public final TextView verifierText;
    public final LinearLayout verifierLayout;
    public final CardView validateCard;
    public final ImageView verifiedIcon;
    public final TextView limitTimeText;
    public final TextView observationText;
    public final LinearLayout actionsLayout;
    public final TextView personText;
    public final TextView areaText;

    public CleaningBinding(CardView root, TextView verifierText, LinearLayout verifierLayout, CardView validateCard,
                           ImageView verifiedIcon, TextView limitTimeText, TextView observationText,
                           LinearLayout actionsLayout, TextView personText, TextView areaText) {
        // Views are stored as given with no null check. Five TextViews, two CardViews and two
        // LinearLayouts share types, so an argument passed in the wrong place still compiles and
        // only shows up as a wrong view at runtime.
        this.root = root;
        this.verifierText = verifierText;
        this.verifierLayout = verifierLayout;
        this.validateCard = validateCard;
        this.verifiedIcon = verifiedIcon;
        this.limitTimeText = limitTimeText;
        this.observationText = observationText;
        this.actionsLayout = actionsLayout;
        this.personText = personText;
        this.areaText = areaText;
    }
}
