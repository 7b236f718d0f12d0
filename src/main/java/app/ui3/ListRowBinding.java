/*
 * Holds the views of a list row, a CardView root with an image and a title, and can inflate that
 * row layout and look the views up itself.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import views.ViewFinder;

public final class ListRowBinding {
    public final ImageView imageView;

    public final TextView titleText;

    public final androidx.cardview.widget.CardView rootView;

    public ListRowBinding(androidx.cardview.widget.CardView rootView, ImageView imageView, TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /** The first argument is ignored. */
    public ListRowBinding(CardView view, CardView rootView, TextView titleText, ImageView imageView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
    }

    /**
     * Inflates the item layout and returns a ListRowBinding.
     */
    public static ListRowBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is later cast to CardView; no parent layout params are applied.
        View root = inflater.inflate(2131558808, null, false);
        // id always holds the id looked up last, so when a check fails the exception names that
        // exact missing view.
        int id = 2131362417;
        // The container view is required but only checked for presence
        if (ViewFinder.findOptionalView(root, id) != null) {
            id = 2131362890;
            ImageView imageView = (ImageView) ViewFinder.findOptionalView(root, id);
            if (imageView != null) {
                id = 2131363214;
                TextView titleText = (TextView) ViewFinder.findOptionalView(root, id);
                if (titleText != null) {
                    return new ListRowBinding((CardView) root, imageView, titleText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
