package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.todkars.shimmer.ShimmerRecyclerView;

import app.ui3.MainScreenBinding;

/**
 * Views of two screens with a toolbar over a RelativeLayout; kind picks the screen. 19: the child
 * detail screen (school logo, the section menu in mainBinding, the content area); header, cards
 * and cosas are other names the child's fragments use for mainBinding. 20: the event
 * registrations list (list, date, field title).
 */
public final class ActivityRef {
    public final int kind;
    public final RelativeLayout root;
    public final Toolbar toolbar;
    /** Same view as toolbar. */
    public final Toolbar tm;

    // kind 19
    public final ImageView schoolIcon;
    public final MainScreenBinding mainBinding;
    public final MainScreenBinding header;
    public final MainScreenBinding cards;
    /** The section menu again, under the name the child's profile reads through bindingHolder. */
    public final MainScreenBinding binding;
    public final MainScreenBinding cosas;
    /** The same header binding, as the psychology and attention tabs read it. */
    public final MainScreenBinding cardBottom;
    /** The section menu once more, as the child's tab navigation and teacher list read it. */
    public final MainScreenBinding content;
    public final MainScreenBinding toolbarLayout;
    public final LinearLayout contentLayout;

    // kind 20
    public final ShimmerRecyclerView rv;
    public final TextView tvFecha;
    public final TextView tvCampo;

    public ActivityRef(RelativeLayout root, ImageView schoolIcon, MainScreenBinding mainBinding,
                       LinearLayout contentLayout, Toolbar toolbar, int kind) {
        this.kind = kind;
        this.root = root;
        this.toolbar = toolbar;
        this.tm = toolbar;
        this.schoolIcon = schoolIcon;
        this.mainBinding = mainBinding;
        this.header = mainBinding;
        this.cards = mainBinding;
        this.binding = mainBinding;
        this.cosas = mainBinding;
        this.cardBottom = mainBinding;
        this.content = mainBinding;
        this.toolbarLayout = mainBinding;
        this.contentLayout = contentLayout;
        this.rv = null;
        this.tvFecha = null;
        this.tvCampo = null;
    }

    public ActivityRef(RelativeLayout root, ShimmerRecyclerView rv, TextView tvFecha, TextView tvCampo,
                       Toolbar toolbar, int kind) {
        this.kind = kind;
        this.root = root;
        this.toolbar = toolbar;
        this.tm = toolbar;
        this.rv = rv;
        this.tvFecha = tvFecha;
        this.tvCampo = tvCampo;
        this.schoolIcon = null;
        this.mainBinding = null;
        this.header = null;
        this.cards = null;
        this.binding = null;
        this.cosas = null;
        this.cardBottom = null;
        this.content = null;
        this.toolbarLayout = null;
        this.contentLayout = null;
    }
}
