/*
 * Holds one student row's views for the transport screen. The fields are public and not final, so
 * code outside can replace any view after construction. The control stages are not held as direct
 * fields but as the nested DashboardBinding2 in controlBinding.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of a family's student row with the transport control (FamilyFragment): photo, name, code, grade, the control stages and the action and registration cards. */
public class ActivityManualBinding {
    public CardView root;
    public CardView actionCard;
    public TextView codeText;
    public com.google.android.material.divider.MaterialDivider divider;
    public TextView gradeText;
    /**
     * Views of the control stages are reached through this second holder.
     */
    public app.ui3.DashboardBinding2 controlBinding;
    public ImageView iconImage;
    public CircleImageView photoImage;
    public CardView registrationCard;
    public TextView nameText;

    /**
     * Arguments run root, action card, code, divider, grade, control, icon, photo, registration
     * card, name. Callers must keep that order, because several parameters share the type TextView
     * or CardView and a swap still compiles.
     */
    public ActivityManualBinding(CardView root, CardView actionCard, TextView codeText, com.google.android.material.divider.MaterialDivider divider, TextView gradeText, app.ui3.DashboardBinding2 controlBinding, ImageView iconImage, CircleImageView photoImage, CardView registrationCard, TextView nameText) {
        this.root = root;
        this.actionCard = actionCard;
        this.codeText = codeText;
        this.divider = divider;
        this.gradeText = gradeText;
        this.controlBinding = controlBinding;
        this.iconImage = iconImage;
        this.photoImage = photoImage;
        this.registrationCard = registrationCard;
        this.nameText = nameText;
    }
}
