package app.ui3;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

/**
 * Views of a loaned book's return row (LibrarianDetails): its title, return date and sanction
 * dates (each with its card), observations, reading-room use, the sanction / late charge / damage
 * switches with their sections and amounts, and the delete card. The dates are also kept under the
 * names the date picker writes (returnDateText, sanctionStartText, sanctionEndText) and the charge
 * sections under the names the switches toggle.
 */
public final class LoanFormBinding {
    public final CardView root;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    public final CardView fifthCard;
    public final EditText observations;
    public final TextView firstLabel;
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView returnDateText;
    public final TextView sanctionStartText;
    public final TextView sanctionEndText;
    public final EditText lateChargeAmount;
    public final EditText damageAmount;
    public final SwitchCompat roomSwitch;
    public final SwitchCompat sanctionSwitch;
    public final SwitchCompat lateChargeSwitch;
    public final SwitchCompat damageSwitch;
    public final LinearLayout sanctionLayout;
    public final LinearLayout lateChargeLayout;
    public final LinearLayout damageLayout;
    public final LinearLayout delayChargeLayout;
    public final LinearLayout damageChargeLayout;
    public final TextView titleText;

    public LoanFormBinding(CardView root, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard,
            CardView fifthCard, EditText observations, TextView firstLabel, TextView secondValue, TextView thirdValue,
            EditText lateChargeAmount, EditText damageAmount, SwitchCompat roomSwitch, SwitchCompat sanctionSwitch,
            SwitchCompat lateChargeSwitch, SwitchCompat damageSwitch, LinearLayout sanctionLayout,
            LinearLayout lateChargeLayout, LinearLayout damageLayout, TextView titleText) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.observations = observations;
        this.firstLabel = firstLabel;
        this.firstValue = firstLabel;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.returnDateText = firstLabel;
        this.sanctionStartText = secondValue;
        this.sanctionEndText = thirdValue;
        this.lateChargeAmount = lateChargeAmount;
        this.damageAmount = damageAmount;
        this.roomSwitch = roomSwitch;
        this.sanctionSwitch = sanctionSwitch;
        this.lateChargeSwitch = lateChargeSwitch;
        this.damageSwitch = damageSwitch;
        this.sanctionLayout = sanctionLayout;
        this.lateChargeLayout = lateChargeLayout;
        this.damageLayout = damageLayout;
        this.delayChargeLayout = lateChargeLayout;
        this.damageChargeLayout = damageLayout;
        this.titleText = titleText;
    }
}
