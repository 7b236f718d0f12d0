package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import databinding.LayoutBinding;

/**
 * Views of the publication details screen (layout activity_publication_details): the root, the content
 * part (a LayoutBinding), the background picture, the coordinator that hosts snackbars, the header, the
 * toolbar and its two texts.
 */
public final class ActivityBinding {
    public final RelativeLayout rootLayout;
    public final LayoutBinding content;
    public final ImageView backgroundImage;
    public final CoordinatorLayout coordinator;
    public final LayoutBinding header;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;
    /** Which screen the binding was built for (3: publication details). */
    public final int kind;

    public ActivityBinding(RelativeLayout rootLayout, LayoutBinding content, ImageView backgroundImage,
                           CoordinatorLayout coordinator, LayoutBinding header, TextView subtitleText,
                           TextView titleText, Toolbar toolbar, int kind) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.backgroundImage = backgroundImage;
        this.coordinator = coordinator;
        this.header = header;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.kind = kind;
    }

    public View getRoot() {
        return rootLayout;
    }
}
