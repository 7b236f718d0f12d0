/*
 * Holds views that the caller has already found and passes in. Unlike the bindings that inflate
 * their own layout, it looks nothing up and checks nothing, so a null argument is stored as it is.
 * Each field is assigned from the constructor parameter of the same name.
 */
package app.ui3;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * Views of the transport-driver sign-up form (RegisterMobility): vehicle and driver data, the two
 * photo pickers, the school and document-type spinners and the action cards.
 */
public final class RegisterBinding {
    public final RelativeLayout root;
    public final EditText maternalSurnameInput;
    public final EditText paternalSurnameInput;
    public final CardView primaryActionCard;
    public final CardView secondEyeCard;
    public final CardView eyeCard;
    public final CardView secondaryActionCard;
    public final AppCompatSpinner typeSpinner;
    public final EditText documentNumberInput;
    /**
     * The driver photo and the vehicle photo each have two separate views: an icon and a preview
     * image.
     */
    public final ImageView driverPhotoIcon;
    public final ImageView driverPhotoPreview;
    public final TextView titleText;
    public final ImageView vehiclePhotoIcon;
    public final ImageView vehiclePhotoPreview;
    public final EditText brandInput;
    public final EditText modelInput;
    /**
     * mobile1Input and mobile2Input are two distinct phone inputs, told apart only by their
     * position in the constructor.
     */
    public final EditText mobile1Input;
    public final EditText mobile2Input;
    public final EditText responsibleNameInput;
    public final EditText emailInput;
    public final EditText plateInput;
    public final EditText colorInput;
    public final LinearLayout formContainer;
    public final Toolbar toolbar;
    public final AppCompatSpinner schoolSpinner;

    /**
     * There are twenty-five positional parameters, many of the same type. Swapping two EditText or
     * two CardView arguments still compiles but binds the wrong view, so callers must keep this
     * exact order, with the maternal surname before the paternal and secondEyeCard before eyeCard.
     */
    public RegisterBinding(RelativeLayout root, EditText maternalSurnameInput, EditText paternalSurnameInput,
            CardView primaryActionCard, CardView secondEyeCard, CardView eyeCard, CardView secondaryActionCard,
            AppCompatSpinner typeSpinner, EditText documentNumberInput, ImageView driverPhotoIcon,
            ImageView driverPhotoPreview, TextView titleText, ImageView vehiclePhotoIcon,
            ImageView vehiclePhotoPreview, EditText brandInput, EditText modelInput, EditText mobile1Input,
            EditText mobile2Input, EditText responsibleNameInput, EditText emailInput, EditText plateInput,
            EditText colorInput, LinearLayout formContainer, Toolbar toolbar, AppCompatSpinner schoolSpinner) {
        // Nothing is copied or defaulted: each field holds the exact reference passed, so the
        // binding shares its views with whoever built it.
        this.root = root;
        this.maternalSurnameInput = maternalSurnameInput;
        this.paternalSurnameInput = paternalSurnameInput;
        this.primaryActionCard = primaryActionCard;
        this.secondEyeCard = secondEyeCard;
        this.eyeCard = eyeCard;
        this.secondaryActionCard = secondaryActionCard;
        this.typeSpinner = typeSpinner;
        this.documentNumberInput = documentNumberInput;
        this.driverPhotoIcon = driverPhotoIcon;
        this.driverPhotoPreview = driverPhotoPreview;
        this.titleText = titleText;
        this.vehiclePhotoIcon = vehiclePhotoIcon;
        this.vehiclePhotoPreview = vehiclePhotoPreview;
        this.brandInput = brandInput;
        this.modelInput = modelInput;
        this.mobile1Input = mobile1Input;
        this.mobile2Input = mobile2Input;
        this.responsibleNameInput = responsibleNameInput;
        this.emailInput = emailInput;
        this.plateInput = plateInput;
        this.colorInput = colorInput;
        this.formContainer = formContainer;
        this.toolbar = toolbar;
        this.schoolSpinner = schoolSpinner;
    }
}
