/*
 * Gathers the views of the attendance scan screen from one long constructor call and exposes some
 * of them under a second set of names. The constructor first stores each argument in its own
 * field, then points every alias at one of those same views. An alias and its source therefore
 * always reach the same widget, and text set through either shows in one place. Both sets are
 * final, so the pairing cannot drift after construction.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the QR / keypad attendance scan screen. The second group of fields names the same
 * views the way the scan screen's listeners and observers read them.
 */
public final class QrActivityBinding {
    public final RelativeLayout root;
    public final AppCompatCheckBox flashCheckBox;
    public final CardView cameraSwitchCard;
    public final TextView headerLabel;
    public final TextView headerValue;
    public final TextView infoLabel;
    public final CardView actionCard;
    public final CardView alertCard;
    public final LinearLayout lastRegisterLayout;
    public final TextView dateText;
    public final TextView infoValue;
    public final TextView timeText;
    public final TextView emptyValueText;
    public final TextView detailLabel;
    public final TextView detailValue;
    public final TextView statusText;
    public final CardView captureCard;
    public final LinearLayout contentLayout;
    public final RelativeLayout scannerLayout;
    public final LinearLayout previewContainer;
    public final NestedScrollView scrollView;
    public final CardView deleteCard;
    /**
     * Digits 0 to 9 of the keypad, one card per digit, kept beside deleteCard and clearCard.
     */
    public final CardView numberCard0;
    public final CardView numberCard1;
    public final CardView numberCard2;
    public final CardView numberCard3;
    public final CardView numberCard4;
    public final CardView numberCard5;
    public final CardView numberCard6;
    public final CardView numberCard7;
    public final CardView numberCard8;
    public final CardView numberCard9;
    public final CardView clearCard;
    public final TextView footerLabel;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView codeTypeText;

    // The same views under the names the listeners use.
    /** The registration counter ("N registros"). */
    public final TextView countText;
    /** The scanner area. */
    public final RelativeLayout scanPanel;
    /** The last registration shown after a scan. */
    public final LinearLayout resultPanel;
    /** The keypad and actions area. */
    public final LinearLayout secondaryPanel;
    /**
     * card points at alertCard and secondaryCard at actionCard; the names alone do not show which
     * is which, so check the constructor before editing either.
     */
    public final CardView card;
    public final CardView secondaryCard;
    /**
     * valueText and valueTextSimple both point at infoValue, so writing through either overwrites
     * what the other shows; nameText and nameTextSimple share headerValue, and detailText and
     * detailTextSimple share detailValue, the same way.
     */
    public final TextView valueText;
    public final TextView valueTextSimple;
    public final TextView nameText;
    public final TextView nameTextSimple;
    public final TextView detailText;
    public final TextView detailTextSimple;

    /**
     * Thirty-seven views in a fixed order; many share the type CardView or TextView, so a swapped
     * pair compiles, lands in the wrong field, and takes every alias built from it along.
     */
    public QrActivityBinding(RelativeLayout root, AppCompatCheckBox flashCheckBox, CardView cameraSwitchCard,
                             TextView headerLabel, TextView headerValue, TextView infoLabel, CardView actionCard,
                             CardView alertCard, LinearLayout lastRegisterLayout, TextView dateText, TextView infoValue,
                             TextView timeText, TextView emptyValueText, TextView detailLabel, TextView detailValue,
                             TextView statusText, CardView captureCard, LinearLayout contentLayout,
                             RelativeLayout scannerLayout, LinearLayout previewContainer, NestedScrollView scrollView,
                             CardView deleteCard, CardView numberCard0, CardView numberCard1, CardView numberCard2,
                             CardView numberCard3, CardView numberCard4, CardView numberCard5, CardView numberCard6,
                             CardView numberCard7, CardView numberCard8, CardView numberCard9, CardView clearCard,
                             TextView footerLabel, TextView titleText, Toolbar toolbar, TextView codeTypeText) {
        this.root = root;
        this.flashCheckBox = flashCheckBox;
        this.cameraSwitchCard = cameraSwitchCard;
        this.headerLabel = headerLabel;
        this.headerValue = headerValue;
        this.infoLabel = infoLabel;
        this.actionCard = actionCard;
        this.alertCard = alertCard;
        this.lastRegisterLayout = lastRegisterLayout;
        this.dateText = dateText;
        this.infoValue = infoValue;
        this.timeText = timeText;
        this.emptyValueText = emptyValueText;
        this.detailLabel = detailLabel;
        this.detailValue = detailValue;
        this.statusText = statusText;
        this.captureCard = captureCard;
        this.contentLayout = contentLayout;
        this.scannerLayout = scannerLayout;
        this.previewContainer = previewContainer;
        this.scrollView = scrollView;
        this.deleteCard = deleteCard;
        this.numberCard0 = numberCard0;
        this.numberCard1 = numberCard1;
        this.numberCard2 = numberCard2;
        this.numberCard3 = numberCard3;
        this.numberCard4 = numberCard4;
        this.numberCard5 = numberCard5;
        this.numberCard6 = numberCard6;
        this.numberCard7 = numberCard7;
        this.numberCard8 = numberCard8;
        this.numberCard9 = numberCard9;
        this.clearCard = clearCard;
        this.footerLabel = footerLabel;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.codeTypeText = codeTypeText;
        // Aliases are set from the constructor arguments after their sources; for example,
        // countText gets the same widget as statusText, so a count written to countText appears
        // where statusText is shown.
        this.countText = statusText;
        this.scanPanel = scannerLayout;
        this.resultPanel = lastRegisterLayout;
        this.secondaryPanel = contentLayout;
        this.card = alertCard;
        this.secondaryCard = actionCard;
        // The plain and simple names reach one view here, so there is no separate simple variant
        // behind them.
        this.valueText = infoValue;
        this.valueTextSimple = infoValue;
        this.nameText = headerValue;
        this.nameTextSimple = headerValue;
        this.detailText = detailValue;
        this.detailTextSimple = detailValue;
    }
}
