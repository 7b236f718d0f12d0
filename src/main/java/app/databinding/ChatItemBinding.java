package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of two screens that share this holder: the triage sheet opened from a scanned QR (name,
 * grade, severity spinner, note input, action cards) and the health-pass history (child and month
 * spinners, record list). root and rootLayout are the same view.
 */
public final class ChatItemBinding {

    public final View root;
    public final View rootLayout;
    public final Toolbar toolbar;
    // triage sheet
    public final CardView actionCard;
    public final CardView submitCard;
    public final TextView gradeText;
    public final ImageView iconImage;
    public final EditText inputText;
    /** The reason typed on the triage sheet: the same view as inputText. */
    public final EditText reasonInput;
    public final TextView nameText;
    public final AppCompatSpinner spinner;
    // health-pass history
    public final AppCompatSpinner childSpinner;
    public final CardView childCard;
    public final ShimmerRecyclerView recyclerView;
    public final ImageView logoImage;
    public final AppCompatSpinner monthSpinner;
    public final TextView subtitleText;
    public final TextView titleText;

    /** Triage sheet. */
    public ChatItemBinding(RelativeLayout root, CardView actionCard, CardView submitCard, TextView gradeText,
                           ImageView iconImage, EditText inputText, TextView nameText, Toolbar toolbar,
                           AppCompatSpinner spinner) {
        this.root = root;
        this.rootLayout = root;
        this.actionCard = actionCard;
        this.submitCard = submitCard;
        this.gradeText = gradeText;
        this.iconImage = iconImage;
        this.inputText = inputText;
        this.reasonInput = inputText;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.spinner = spinner;
        this.childSpinner = null;
        this.childCard = null;
        this.recyclerView = null;
        this.logoImage = null;
        this.monthSpinner = null;
        this.subtitleText = null;
        this.titleText = null;
    }

    /** Health-pass history. */
    public ChatItemBinding(CoordinatorLayout root, AppCompatSpinner childSpinner, CardView childCard,
                           ShimmerRecyclerView recyclerView, ImageView logoImage, AppCompatSpinner monthSpinner,
                           TextView subtitleText, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.rootLayout = root;
        this.childSpinner = childSpinner;
        this.childCard = childCard;
        this.recyclerView = recyclerView;
        this.logoImage = logoImage;
        this.monthSpinner = monthSpinner;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.actionCard = null;
        this.submitCard = null;
        this.gradeText = null;
        this.iconImage = null;
        this.inputText = null;
        this.reasonInput = null;
        this.nameText = null;
        this.spinner = null;
    }

    /** The triage sheet's note input, where dictated text is appended (inputText). */
    public EditText getNotesInput() {
        return inputText;
    }
}
