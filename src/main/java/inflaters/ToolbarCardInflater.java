/*
 * Builds a list's header row in code: a full-width, flat card wrapping a padded title. The card
 * and its title come back together in a Binding, so the caller can set the text and attach the
 * row.
 */
package inflaters;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a list's header row: a full-width card holding one title line.
 */
public final class ToolbarCardInflater {

    private ToolbarCardInflater() {
    }

    public static Binding inflate(ViewGroup parent, ViewGroup root) {
        Context context = parent.getContext();
        // Padding is 12dp turned into pixels by the screen density, so a density of 2.0 gives 24
        // px on each side; the title size is in sp, so it follows the user's font scale.
        float density = context.getResources().getDisplayMetrics().density;
        CardView card = new CardView(context);
        // RecyclerView.LayoutParams let the card serve as a RecyclerView item view; zero elevation
        // removes the card's shadow.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.setCardElevation(0f);
        TextView title = new TextView(context);
        int padding = (int) (12 * density);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        card.addView(title);
        return new Binding(card, title);
    }

    /** The header card and its title. */
    public static final class Binding {
        public final CardView cardView;
        public final TextView title;

        public Binding(CardView cardView, TextView title) {
            this.cardView = cardView;
            this.title = title;
        }
    }
}
