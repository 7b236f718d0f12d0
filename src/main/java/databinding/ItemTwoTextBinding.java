package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a card row with a primary and a secondary text. */
public class ItemTwoTextBinding {
    public CardView cvItem;
    public TextView tvPrimary;
    public TextView tvSecondary;

    public ItemTwoTextBinding(CardView cvItem, TextView tvPrimary, TextView tvSecondary) {
        this.cvItem = cvItem;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    /** The row whose card is also its content (the second card is the same view). */
    public ItemTwoTextBinding(CardView cvItem, CardView content, TextView tvPrimary, TextView tvSecondary) {
        this.cvItem = cvItem;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    /** Inflates the two-text card row into parent (not attached). */
    public static ItemTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558625, parent, false);
        TextView primary = views.ViewFinder.findChildViewById(view, 2131362386);
        TextView secondary = views.ViewFinder.findChildViewById(view, 2131363655);
        if (primary == null || secondary == null) {
            int missing = primary == null ? 2131362386 : 2131363655;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        return new ItemTwoTextBinding((CardView) view, primary, secondary);
    }
}
