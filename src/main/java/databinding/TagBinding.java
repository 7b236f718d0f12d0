/*
 * Inflates one tag chip and holds its card and text, failing at once if the text view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;

/**
 * One tag chip of a publication (layout item_publication_tag): a card holding the tag's text.
 */
public final class TagBinding {
    public final CardView rootCard;
    public final TextView tagText;

    public TagBinding(CardView rootCard, TextView tagText) {
        this.rootCard = rootCard;
        this.tagText = tagText;
    }

    /**
     * Inflates with no parent, so the chip comes back unattached and its root's layout parameters
     * are not applied until it is added somewhere.
     */
    public static TagBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_publication_tag, null, false);
        TextView text = root.findViewById(R.id.tv_tag_text);
        // Fails straight away, naming the missing resource, rather than leaving a null field that
        // would crash later.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_tag_text));
        }
        // Relies on the layout root being a CardView; otherwise the cast throws
        // ClassCastException.
        return new TagBinding((CardView) root, text);
    }

    public View getRoot() {
        return rootCard;
    }
}
