/*
 * Holds the ten views of one student row in final fields set once by the constructor, so code that
 * fills the row reads each view directly. The class looks up nothing itself: whoever builds it
 * finds the views and passes them in.
 */
package app.ui5;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A student row of the mobility dashboard (layout item_mobility_student): photo, name, grade and the two
 * step cards of the trip, each with its status icon and observation icon.
 */
public final class ActivityManualBinding {
    public final CardView root;
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView gradeText;
    public final ImageView firstObservationIcon;
    public final ImageView secondObservationIcon;
    public final ImageView firstStatusIcon;
    public final ImageView secondStatusIcon;
    public final CircleImageView photo;
    public final TextView nameText;

    /**
     * Arguments are positional and several share a type (three CardViews, four ImageViews), so
     * swapping two of the same type still compiles but wires the wrong view; none is checked for
     * null.
     */
    public ActivityManualBinding(CardView root, CardView firstCard, CardView secondCard, TextView gradeText,
                                 ImageView firstObservationIcon, ImageView secondObservationIcon,
                                 ImageView firstStatusIcon, ImageView secondStatusIcon, CircleImageView photo,
                                 TextView nameText) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.gradeText = gradeText;
        this.firstObservationIcon = firstObservationIcon;
        this.secondObservationIcon = secondObservationIcon;
        this.firstStatusIcon = firstStatusIcon;
        this.secondStatusIcon = secondStatusIcon;
        this.photo = photo;
        this.nameText = nameText;
    }
}
