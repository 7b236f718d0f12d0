package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.firebase.ui.auth.ui.phone.CountryListSpinner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The caller must assign activity and schoolsObservable before the dialog is built. The input
 * fields stay null until then, and RegisterClickListener and ResultCallback read them.
 */
public class RegisterDialogFragment extends app.ui.compat.B_2 {

    public j.j_2 activity;
    public CountryListSpinner countrySpinner;
    public EditText kinderInput, familyNameInput, emailInput, phoneInput, commentInput;
    public TextInputLayout kinderLayout, familyNameLayout, emailLayout, phoneLayout;
    public J9.b_2 schoolsObservable;

    @Override
    public final Dialog H0() {

        F0.e_2 builder = new F0.e_2(activity, 2132017539);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558798, null);

        FloatingActionButton registerButton = contentView.findViewById(2131363856);
        countrySpinner = contentView.findViewById(2131362293);
        kinderInput = contentView.findViewById(2131363819);
        familyNameInput = contentView.findViewById(2131363012);
        emailInput = contentView.findViewById(2131362585);
        phoneInput = contentView.findViewById(2131362237);
        commentInput = contentView.findViewById(2131362311);
        kinderLayout = contentView.findViewById(2131363820);
        familyNameLayout = contentView.findViewById(2131363013);
        emailLayout = contentView.findViewById(2131362588);
        phoneLayout = contentView.findViewById(2131362238);
        kinderInput.setOnClickListener(new RegisterClickListener(this, 0));

        // Only these seven countries are offered, and each calling code sits next to its locale.
        ArrayList<A4.b_2> countriesList = new ArrayList<>();
        countriesList.add(new A4.b_2(54, new Locale("es", "AR")));
        countriesList.add(new A4.b_2(591, new Locale("es", "BO")));
        countriesList.add(new A4.b_2(56, new Locale("es", "CL")));
        countriesList.add(new A4.b_2(57, new Locale("es", "CO")));
        countriesList.add(new A4.b_2(593, new Locale("es", "EC")));
        countriesList.add(new A4.b_2(51, new Locale("es", "PE")));
        countriesList.add(new A4.b_2(58, new Locale("es", "VE")));

        countrySpinner.setCountriesToDisplay(countriesList);
        countrySpinner.d(51, new Locale("es", "PE"));

        registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        // Subscribed after kinderInput is assigned, because ResultCallback.accept writes into it.
        schoolsObservable
                .a(new z9.d_2(new ResultCallback(this), y9.a_2.d));

        builder.q(contentView);
        return builder.i();
    }
}
