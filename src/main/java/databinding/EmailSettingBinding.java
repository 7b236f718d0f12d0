package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the e-mail notification settings (SettingEmailActivity): the on/off switch, the
 * block it shows, the two addresses, the school logo and one check per notification type.
 */
public class EmailSettingBinding {

    public final RelativeLayout root;
    public final SwitchCompat toggle;
    public final LinearLayout contentLayout;
    public final TextView descriptionText;
    public final TextInputEditText email1Input;
    public final TextInputEditText email2Input;
    public final TextInputLayout email2Layout;
    public final ImageView logo;
    public final CheckBox amoCheck;
    public final CheckBox directoryCheck;
    public final CheckBox expAcaCheck;
    public final CheckBox inasCheck;
    public final CheckBox psychologyCheck;
    public final CheckBox medicineCheck;
    public final CheckBox emailCheck;
    public final CheckBox newsCheck;
    public final CheckBox taskCheck;
    public final TextView titleText;
    public final Toolbar toolbar;

    public EmailSettingBinding(RelativeLayout root, SwitchCompat toggle, LinearLayout contentLayout, TextView descriptionText,
            TextInputEditText email1Input, TextInputEditText email2Input, TextInputLayout email2Layout, ImageView logo,
            CheckBox amoCheck, CheckBox directoryCheck, CheckBox expAcaCheck, CheckBox inasCheck, CheckBox psychologyCheck,
            CheckBox medicineCheck, CheckBox emailCheck, CheckBox newsCheck, CheckBox taskCheck, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.toggle = toggle;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.email1Input = email1Input;
        this.email2Input = email2Input;
        this.email2Layout = email2Layout;
        this.logo = logo;
        this.amoCheck = amoCheck;
        this.directoryCheck = directoryCheck;
        this.expAcaCheck = expAcaCheck;
        this.inasCheck = inasCheck;
        this.psychologyCheck = psychologyCheck;
        this.medicineCheck = medicineCheck;
        this.emailCheck = emailCheck;
        this.newsCheck = newsCheck;
        this.taskCheck = taskCheck;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** The reprimand (_Amonestaciones) option, shown only when the school offers it (amoCheck). */
    public CheckBox getLayoutNotifyEmailAmo() {
        return amoCheck;
    }

    /** The agenda (_Agenda) option, shown only when the school offers it (directoryCheck). */
    public CheckBox getLayoutNotifyEmailAge() {
        return directoryCheck;
    }

    /** The absence (_InasistenciaAcademica) option, shown only when the school offers it (inasCheck). */
    public CheckBox getLayoutNotifyEmailIna() {
        return inasCheck;
    }

    /** The infirmary (_Enfermeria) option, shown only when the school offers it (medicineCheck). */
    public CheckBox getLayoutNotifyEmailEnf() {
        return medicineCheck;
    }
}
