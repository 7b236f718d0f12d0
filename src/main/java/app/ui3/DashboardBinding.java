/*
 * Collects the views of several screens under one set of eleven field names. Each of the seven
 * constructors takes a different layout's widgets and spreads them over the same fields, so the
 * widget class behind a field at runtime depends on which constructor built the binding. The
 * getters read the fields as the activity-detail screen's views, casting wherever the declared
 * type is wider. Code that reads a field must know which layout produced the binding and cast to
 * that layout's widget.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.tools.WebViewDef;

public final class DashboardBinding {
    /**
     * The fields are declared only as ViewGroup, View, CardView or TextView so that every
     * constructor can store whatever widget its layout has in that place. Java requires each
     * constructor to assign all eleven final fields.
     */
    public final ViewGroup dashboardRoot;
    public final CardView tileCardOne;
    public final ViewGroup tileCardTwo;
    public final View tileCardThree;
    public final View dashboardIcon;
    public final View tileCardFour;
    public final TextView dashboardTitle;
    public final View tileCardFive;
    public final View tileCardSix;
    public final View tileCardSeven;
    public final TextView dashboardSubtitle;
    /** The activity-detail screen's file list (set by its constructor only). */
    public ViewGroup fT;

    /**
     * Takes six cards and five TextViews. The fourth card becomes dashboardRoot and the fifth
     * becomes dashboardIcon, so the root here is a CardView rather than a layout. tileCardFour is
     * also a CardView here, so calling getSubT on this binding throws ClassCastException.
     */
    public DashboardBinding(CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.tileCardOne = cardView;
        this.tileCardTwo = cardView2;
        this.tileCardThree = cardView3;
        this.dashboardRoot = cardView4;
        this.dashboardIcon = cardView5;
        this.tileCardFour = cardView6;
        this.dashboardTitle = textView;
        this.dashboardSubtitle = textView2;
        this.tileCardFive = textView3;
        this.tileCardSix = textView4;
        this.tileCardSeven = textView5;
    }

    /**
     * Takes seven cards, one ImageView and three TextViews. The ImageView fills the icon slot and
     * the third TextView fills tileCardSeven. tileCardFour and tileCardFive both hold CardViews
     * here, so getSubT and getTitleC cannot be used on such a binding.
     */
    public DashboardBinding(CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, ImageView imageView, CardView cardView7, TextView textView, TextView textView2, TextView textView3) {
        this.tileCardOne = cardView;
        this.tileCardTwo = cardView2;
        this.tileCardThree = cardView3;
        this.dashboardRoot = cardView4;
        this.tileCardFour = cardView5;
        this.tileCardFive = cardView6;
        this.dashboardIcon = imageView;
        this.tileCardSix = cardView7;
        this.dashboardTitle = textView;
        this.dashboardSubtitle = textView2;
        this.tileCardSeven = textView3;
    }

    /**
     * Uses a LinearLayout root. tileCardFive receives a TextInputEditText, which is a TextView, so
     * getTitleC's cast succeeds and returns the text input. tileCardFour is a CardView, so getSubT
     * fails.
     */
    public DashboardBinding(LinearLayout linearLayout, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, TextView textView, TextInputEditText textInputEditText, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2) {
        this.dashboardRoot = linearLayout;
        this.tileCardOne = cardView;
        this.tileCardTwo = cardView2;
        this.tileCardThree = cardView3;
        this.dashboardIcon = cardView4;
        this.tileCardFour = cardView5;
        this.dashboardTitle = textView;
        this.tileCardFive = textInputEditText;
        this.tileCardSix = linearLayout2;
        this.tileCardSeven = linearLayout3;
        this.dashboardSubtitle = textView2;
    }

    /**
     * Uses a RelativeLayout root. A shimmer list goes into tileCardSix and a SwipeRefreshLayout
     * into tileCardSeven, while the three ImageViews fill dashboardIcon, tileCardFour and
     * tileCardFive.
     */
    public DashboardBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, TextView textView, ImageView imageView, ImageView imageView2, ShimmerRecyclerView shimmerRecyclerView, ImageView imageView3, SwipeRefreshLayout swipeRefreshLayout, TextView textView2) {
        this.dashboardRoot = relativeLayout;
        this.tileCardOne = cardView;
        this.tileCardTwo = cardView2;
        this.tileCardThree = cardView3;
        this.dashboardTitle = textView;
        this.dashboardIcon = imageView;
        this.tileCardFour = imageView2;
        this.tileCardSix = shimmerRecyclerView;
        this.tileCardFive = imageView3;
        this.tileCardSeven = swipeRefreshLayout;
        this.dashboardSubtitle = textView2;
    }

    /**
     * The two cards come last in the argument list but become tileCardOne and tileCardTwo. The
     * four Buttons fill tileCardThree, dashboardIcon, tileCardFour and tileCardFive. A Button is a
     * TextView, so getSubT and getTitleC succeed here and return button3 and button4.
     */
    public DashboardBinding(RelativeLayout relativeLayout, Button button, Button button2, Button button3, Button button4, TextView textView, TextView textView2, TextView textView3, TextView textView4, CardView cardView, CardView cardView2) {
        this.dashboardRoot = relativeLayout;
        this.tileCardThree = button;
        this.dashboardIcon = button2;
        this.tileCardFour = button3;
        this.tileCardFive = button4;
        this.dashboardTitle = textView;
        this.dashboardSubtitle = textView2;
        this.tileCardSix = textView3;
        this.tileCardSeven = textView4;
        this.tileCardOne = cardView;
        this.tileCardTwo = cardView2;
    }

    /**
     * The spinner lands in tileCardFive, the HorizontalScrollView in tileCardFour and the
     * LinearLayout in dashboardIcon. getSubT and getTitleC therefore throw on a binding built by
     * this constructor.
     */
    public DashboardBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, ShimmerRecyclerView shimmerRecyclerView, TextView textView, TextView textView2, TextView textView3, SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout, HorizontalScrollView horizontalScrollView, AppCompatSpinner appCompatSpinner) {
        this.dashboardRoot = relativeLayout;
        this.tileCardOne = cardView;
        this.tileCardTwo = cardView2;
        this.tileCardSix = shimmerRecyclerView;
        this.dashboardTitle = textView;
        this.dashboardSubtitle = textView2;
        this.tileCardThree = textView3;
        this.tileCardSeven = swipeRefreshLayout;
        this.dashboardIcon = linearLayout;
        this.tileCardFour = horizontalScrollView;
        this.tileCardFive = appCompatSpinner;
    }

    /**
     * The only constructor that sets fT, and it points fT at the same LinearLayout as
     * tileCardThree. The getters match this argument order: linearLayout goes to getContentI,
     * textView to getDateC, textView3 to getSubT, textView4 to getTitleC, cardView to getInterPop
     * and webViewDef to getWvInteracDetails.
     */
    public DashboardBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, ImageView imageView, TextView textView2, TextView textView3, CardView cardView, TextView textView4, Toolbar toolbar, WebViewDef webViewDef) {
        this.dashboardRoot = relativeLayout;
        this.tileCardTwo = linearLayout;
        this.dashboardTitle = textView;
        this.tileCardThree = linearLayout2;
        this.fT = linearLayout2;
        this.dashboardIcon = imageView;
        this.dashboardSubtitle = textView2;
        this.tileCardFour = textView3;
        this.tileCardOne = cardView;
        this.tileCardFive = textView4;
        this.tileCardSix = toolbar;
        this.tileCardSeven = webViewDef;
    }

    // The activity-detail screen (DetailsCalendarActivity, the RelativeLayout/.../WebViewDef constructor):
    // its views under the names the detail callback (TaggedCallback kind 14) reads.
    public View getContentI() {
        return tileCardTwo;
    }

    /**
     * Needs no cast because dashboardTitle is declared as a TextView, so this works after any
     * constructor.
     */
    public TextView getDateC() {
        return dashboardTitle;
    }

    /**
     * Casts tileCardFour, which holds a TextView after the detail constructor and a Button, itself
     * a TextView, after the Button constructor. After the other constructors the cast throws.
     */
    public TextView getSubT() {
        return (TextView) tileCardFour;
    }

    /**
     * Throws ClassCastException when tileCardFive holds a CardView, an ImageView or a spinner. The
     * cast succeeds for the TextView, TextInputEditText and Button cases.
     */
    public TextView getTitleC() {
        return (TextView) tileCardFive;
    }

    /**
     * tileCardOne is declared as a CardView in every constructor, so no cast is needed.
     */
    public CardView getInterPop() {
        return tileCardOne;
    }

    /**
     * Throws ClassCastException unless tileCardSeven holds a WebViewDef, as it does after the
     * detail constructor.
     */
    public WebViewDef getWvInteracDetails() {
        return (WebViewDef) tileCardSeven;
    }
}
