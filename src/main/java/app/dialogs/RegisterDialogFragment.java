/*
 * Builds the family registration dialog. It looks up the form fields into public fields that
 * RegisterClickListener reads and validates, and it limits the phone country picker to seven
 * countries, with Peru preselected. activity and schoolsObservable must be set before the dialog
 * is created. Tapping the school field opens a picker screen. The school chosen there comes back
 * to the form through schoolsObservable, whose subscriber ResultCallback writes the school's name
 * into that field.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.firebase.ui.auth.data.model.CountryInfo;
import com.firebase.ui.auth.ui.phone.CountryListSpinner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Locale;

import observables.CounterObservable;

public class RegisterDialogFragment extends AppCompatDialogFragment {

    public AppCompatActivity activity;
    public CountryListSpinner countrySpinner;
    public EditText kinderInput, familyNameInput, emailInput, phoneInput, commentInput;
    public TextInputLayout kinderLayout, familyNameLayout, emailLayout, phoneLayout;
    public CounterObservable schoolsObservable;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2132017539);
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
        // Tapping the school field runs action 0 of RegisterClickListener, which opens the school
        // picker.
        kinderInput.setOnClickListener(new RegisterClickListener(this, 0));

        ArrayList<CountryInfo> countriesList = new ArrayList<>();
        countriesList.add(new CountryInfo(new Locale("es", "AR"), 54));
        countriesList.add(new CountryInfo(new Locale("es", "BO"), 591));
        countriesList.add(new CountryInfo(new Locale("es", "CL"), 56));
        countriesList.add(new CountryInfo(new Locale("es", "CO"), 57));
        countriesList.add(new CountryInfo(new Locale("es", "EC"), 593));
        countriesList.add(new CountryInfo(new Locale("es", "PE"), 51));
        countriesList.add(new CountryInfo(new Locale("es", "VE"), 58));

        countrySpinner.setCountriesToDisplay(countriesList);
        // Preselects Peru by its dialling code 51 and its locale, matching the entry in the list
        // above.
        countrySpinner.setSelectedForCountry(51, new Locale("es", "PE"));

        registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        // Each School that the observable emits fills kinderInput through ResultCallback.accept;
        // the subscription is made again each time the dialog is created.
        schoolsObservable
                .subscribe(new ResultCallback(this));

        builder.setView(contentView);
        return builder.create();
    }
}
