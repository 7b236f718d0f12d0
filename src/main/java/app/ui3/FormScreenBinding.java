/*
 * Gathers the twenty-three views of a form-style screen into final fields. There are five
 * constructors for five layouts, and each takes twenty-three widgets and stores every one of them
 * in exactly one field. Because the layouts differ, most fields are typed View or ViewGroup, and a
 * name such as primarySpinner or inputFieldFour can hold an EditText, a card, a list, an image or
 * a WebViewDef depending on the constructor. Callers must cast according to the layout they
 * inflated.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.tools.WebViewDef;

public final class FormScreenBinding {
    public final LinearLayout formRoot;
    public final CardView fieldCardOne;
    public final CardView fieldCardTwo;
    public final CardView fieldCardThree;
    /**
     * Receives the layout's root in the RelativeLayout and ConstraintLayout constructors. In the
     * LinearLayout constructor it receives a CardView, and formRoot holds the root there instead.
     */
    public final ViewGroup containerView;
    public final LinearLayout groupLayout;
    public final TextView captionLabel;
    public final TextView titleLabel;
    /**
     * inputFieldOne to inputFieldNine are typed View because, across the constructors, they
     * receive TextViews, EditTexts, cards, shimmer lists, images, a FrameLayout, spinners, a
     * SwitchCompat and WebViewDefs.
     */
    public final View inputFieldOne;
    public final View inputFieldTwo;
    public final View inputFieldThree;
    public final View inputFieldFour;
    public final View inputFieldFive;
    public final View inputFieldSix;
    public final View inputFieldSeven;
    public final View inputFieldEight;
    public final TextView hintLabel;
    /**
     * The spinner names hold AppCompatSpinners in most layouts. In the first ConstraintLayout
     * constructor, however, primarySpinner is an EditText and secondarySpinner is a CardView, so
     * casting by name alone fails there.
     */
    public final View secondarySpinner;
    public final View toggleRow;
    public final TextView errorLabel;
    public final View inputFieldNine;
    public final Toolbar formToolbar;
    public final View primarySpinner;

    /**
     * Uses a RelativeLayout root and eight cards: the first three fill fieldCardOne to
     * fieldCardThree and the rest fill inputFieldTwo to inputFieldSix. The shimmer list goes to
     * inputFieldEight, the last TextView to inputFieldOne, and toggleRow and inputFieldNine
     * receive LinearLayouts.
     */
    public FormScreenBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, CardView cardView7, CardView cardView8, EditText editText, TextView textView, TextView textView2, ShimmerRecyclerView shimmerRecyclerView, TextView textView3, TextView textView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, AppCompatSpinner appCompatSpinner, AppCompatSpinner appCompatSpinner2, TextView textView5, Toolbar toolbar) {
        this.containerView = relativeLayout;
        this.fieldCardOne = cardView;
        this.fieldCardTwo = cardView2;
        this.fieldCardThree = cardView3;
        this.inputFieldTwo = cardView4;
        this.inputFieldThree = cardView5;
        this.inputFieldFour = cardView6;
        this.inputFieldFive = cardView7;
        this.inputFieldSix = cardView8;
        this.inputFieldSeven = editText;
        this.titleLabel = textView;
        this.hintLabel = textView2;
        this.inputFieldEight = shimmerRecyclerView;
        this.errorLabel = textView3;
        this.captionLabel = textView4;
        this.formRoot = linearLayout;
        this.groupLayout = linearLayout2;
        this.toggleRow = linearLayout3;
        this.inputFieldNine = linearLayout4;
        this.primarySpinner = appCompatSpinner;
        this.secondarySpinner = appCompatSpinner2;
        this.inputFieldOne = textView5;
        this.formToolbar = toolbar;
    }

    /**
     * Uses a ConstraintLayout root. The three shimmer lists fill inputFieldFour to inputFieldSix,
     * and textView5 to textView7 fill inputFieldOne, inputFieldSeven and inputFieldEight. The last
     * TextView, textView8, goes to inputFieldNine. The EditText and the sixth card take the
     * spinner names.
     */
    public FormScreenBinding(ConstraintLayout constraintLayout, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, TextView textView, TextView textView2, TextView textView3, TextView textView4, ShimmerRecyclerView shimmerRecyclerView, ShimmerRecyclerView shimmerRecyclerView2, ShimmerRecyclerView shimmerRecyclerView3, TextView textView5, TextView textView6, TextView textView7, EditText editText, LinearLayout linearLayout, CardView cardView6, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView8, Toolbar toolbar) {
        this.containerView = constraintLayout;
        this.fieldCardOne = cardView;
        this.fieldCardTwo = cardView2;
        this.fieldCardThree = cardView3;
        this.inputFieldTwo = cardView4;
        this.inputFieldThree = cardView5;
        this.titleLabel = textView;
        this.hintLabel = textView2;
        this.errorLabel = textView3;
        this.captionLabel = textView4;
        this.inputFieldFour = shimmerRecyclerView;
        this.inputFieldFive = shimmerRecyclerView2;
        this.inputFieldSix = shimmerRecyclerView3;
        this.inputFieldOne = textView5;
        this.inputFieldSeven = textView6;
        this.inputFieldEight = textView7;
        this.primarySpinner = editText;
        this.formRoot = linearLayout;
        this.secondarySpinner = cardView6;
        this.groupLayout = linearLayout2;
        this.toggleRow = linearLayout3;
        this.inputFieldNine = textView8;
        this.formToolbar = toolbar;
    }

    /**
     * Uses a RelativeLayout root with four spinners, stored in primarySpinner, secondarySpinner,
     * toggleRow and inputFieldNine. Five of the ImageViews fill inputFieldTwo to inputFieldSix,
     * the sixth fills inputFieldSeven, and the FrameLayout takes inputFieldEight.
     */
    public FormScreenBinding(RelativeLayout relativeLayout, TextView textView, CardView cardView, LinearLayout linearLayout, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, CardView cardView2, TextView textView4, ImageView imageView4, TextView textView5, FrameLayout frameLayout, ImageView imageView5, AppCompatSpinner appCompatSpinner, AppCompatSpinner appCompatSpinner2, AppCompatSpinner appCompatSpinner3, AppCompatSpinner appCompatSpinner4, ImageView imageView6, LinearLayout linearLayout2, CardView cardView3, Toolbar toolbar) {
        this.containerView = relativeLayout;
        this.titleLabel = textView;
        this.fieldCardOne = cardView;
        this.formRoot = linearLayout;
        this.hintLabel = textView2;
        this.errorLabel = textView3;
        this.inputFieldTwo = imageView;
        this.inputFieldThree = imageView2;
        this.inputFieldFour = imageView3;
        this.fieldCardTwo = cardView2;
        this.captionLabel = textView4;
        this.inputFieldFive = imageView4;
        this.inputFieldOne = textView5;
        this.inputFieldEight = frameLayout;
        this.inputFieldSix = imageView5;
        this.primarySpinner = appCompatSpinner;
        this.secondarySpinner = appCompatSpinner2;
        this.toggleRow = appCompatSpinner3;
        this.inputFieldNine = appCompatSpinner4;
        this.inputFieldSeven = imageView6;
        this.groupLayout = linearLayout2;
        this.fieldCardThree = cardView3;
        this.formToolbar = toolbar;
    }

    /**
     * Uses a ConstraintLayout root with six EditTexts. Five fill inputFieldOne, inputFieldThree,
     * inputFieldFour, inputFieldSeven and inputFieldEight, and the sixth goes to inputFieldNine.
     * toggleRow holds the WebViewDef, inputFieldTwo the ImageView, and the two shimmer lists fill
     * inputFieldFive and inputFieldSix.
     */
    public FormScreenBinding(ConstraintLayout constraintLayout, CardView cardView, CardView cardView2, CardView cardView3, EditText editText, EditText editText2, EditText editText3, ShimmerRecyclerView shimmerRecyclerView, ShimmerRecyclerView shimmerRecyclerView2, TextView textView, ImageView imageView, EditText editText4, EditText editText5, WebViewDef webViewDef, LinearLayout linearLayout, LinearLayout linearLayout2, EditText editText6, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar, AppCompatSpinner appCompatSpinner, AppCompatSpinner appCompatSpinner2) {
        this.containerView = constraintLayout;
        this.fieldCardOne = cardView;
        this.fieldCardTwo = cardView2;
        this.fieldCardThree = cardView3;
        this.inputFieldOne = editText;
        this.inputFieldThree = editText2;
        this.inputFieldFour = editText3;
        this.inputFieldFive = shimmerRecyclerView;
        this.inputFieldSix = shimmerRecyclerView2;
        this.titleLabel = textView;
        this.inputFieldTwo = imageView;
        this.inputFieldSeven = editText4;
        this.inputFieldEight = editText5;
        this.toggleRow = webViewDef;
        this.formRoot = linearLayout;
        this.groupLayout = linearLayout2;
        this.inputFieldNine = editText6;
        this.hintLabel = textView2;
        this.errorLabel = textView3;
        this.captionLabel = textView4;
        this.formToolbar = toolbar;
        this.primarySpinner = appCompatSpinner;
        this.secondarySpinner = appCompatSpinner2;
    }

    /**
     * The LinearLayout here is the root, and containerView gets the fourth card. captionLabel
     * holds an EditText, inputFieldFour the WebViewDef, and inputFieldFive the SwitchCompat.
     * secondarySpinner and toggleRow hold EditTexts, leaving primarySpinner as the only real
     * spinner.
     */
    public FormScreenBinding(LinearLayout linearLayout, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, LinearLayout linearLayout2, EditText editText, TextView textView, CardView cardView5, CardView cardView6, EditText editText2, WebViewDef webViewDef, SwitchCompat switchCompat, RecyclerView recyclerView, CardView cardView7, RecyclerView recyclerView2, TextView textView2, EditText editText3, EditText editText4, TextView textView3, EditText editText5, Toolbar toolbar, AppCompatSpinner appCompatSpinner) {
        this.formRoot = linearLayout;
        this.fieldCardOne = cardView;
        this.fieldCardTwo = cardView2;
        this.fieldCardThree = cardView3;
        this.containerView = cardView4;
        this.groupLayout = linearLayout2;
        this.captionLabel = editText;
        this.titleLabel = textView;
        this.inputFieldOne = cardView5;
        this.inputFieldTwo = cardView6;
        this.inputFieldThree = editText2;
        this.inputFieldFour = webViewDef;
        this.inputFieldFive = switchCompat;
        this.inputFieldSix = recyclerView;
        this.inputFieldSeven = cardView7;
        this.inputFieldEight = recyclerView2;
        this.hintLabel = textView2;
        this.secondarySpinner = editText3;
        this.toggleRow = editText4;
        this.errorLabel = textView3;
        this.inputFieldNine = editText5;
        this.formToolbar = toolbar;
        this.primarySpinner = appCompatSpinner;
    }
}
