package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import views.ViewFinder;

public final class ToolbarCardBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final TextView toolbarLabel;
    /** The same views under the names the empty-state list rows use. */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView textView;
    /** The same card under the name the list rows read. */
    @NonNull
    public final CardView rbContent;
    /** The same label under the name the list rows read. */
    @NonNull
    public final TextView firstText;
    /** The same label, as the "no data" rows write their message into it. */
    @NonNull
    public final TextView messageText;

    public ToolbarCardBinding(@NonNull CardView rootCard, @NonNull TextView toolbarLabel) {
        this.rootCard      = rootCard;
        this.toolbarLabel  = toolbarLabel;
        this.cardView = rootCard;
        this.rbContent = rootCard;
        this.firstText = toolbarLabel;
        this.textView = toolbarLabel;
        this.messageText = toolbarLabel;
    }

    /** The first argument is ignored. */
    public ToolbarCardBinding(CardView view, @NonNull CardView rootCard, @NonNull TextView toolbarLabel) {
        this.rootCard      = rootCard;
        this.toolbarLabel  = toolbarLabel;
        this.cardView = rootCard;
        this.rbContent = rootCard;
        this.firstText = toolbarLabel;
        this.textView = toolbarLabel;
        this.messageText = toolbarLabel;
    }

    @NonNull
    public static ToolbarCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the root
        // itself. The root view must be a CardView for the cast below.
        View root = inflater.inflate(2131558709, null, /* attachToRoot= */ false);
        TextView label = (TextView) ViewFinder.findOptionalView(root, 2131364020);
        // A missing label fails here with an exception naming the resource, instead of causing a
        // null dereference later.
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131364020));
        }
        return new ToolbarCardBinding((CardView) root, label);
    }

    /** The card itself (rootCard). */
    public CardView getRoot() {
        return rootCard;
    }
}
