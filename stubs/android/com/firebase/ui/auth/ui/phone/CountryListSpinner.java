// Stand-in for com.firebase.ui.auth.ui.phone.CountryListSpinner (FirebaseUI Auth, which the build
// cannot include): a field showing the chosen country and its calling code; a tap opens the list
// of countries to pick another.
package com.firebase.ui.auth.ui.phone;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.firebase.ui.auth.data.model.CountryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class CountryListSpinner extends AppCompatTextView implements View.OnClickListener {

    /** Calling codes of the countries the app offers; any other Locale country is not listed. */
    private static final String[][] CALLING_CODES = {
            {"AR", "54"}, {"BO", "591"}, {"CL", "56"}, {"CO", "57"},
            {"EC", "593"}, {"PE", "51"}, {"VE", "58"},
    };

    private final List<CountryInfo> countries = new ArrayList<>();
    private CountryInfo selected;

    public CountryListSpinner(Context context) {
        this(context, null);
    }

    public CountryListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setCountriesToDisplay(defaultCountries());
    }

    /** Every country of java.util.Locale whose calling code is known, by name. */
    private static List<CountryInfo> defaultCountries() {
        List<CountryInfo> list = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            for (String[] entry : CALLING_CODES) {
                if (entry[0].equals(iso)) {
                    list.add(new CountryInfo(new Locale("es", iso), Integer.parseInt(entry[1])));
                }
            }
        }
        Collections.sort(list);
        return list;
    }

    /** The countries offered, in the given order; the first is selected until another is set. */
    public void setCountriesToDisplay(List<CountryInfo> countriesToDisplay) {
        countries.clear();
        countries.addAll(countriesToDisplay);
        if (selected == null || !countries.contains(selected)) {
            setSelected(countries.isEmpty() ? null : countries.get(0));
        }
    }

    /**
     * Prepares the field for use: a "country" entry in params (an ISO code such as "PE") selects
     * that country; otherwise the current selection is shown again.
     */
    public void init(Bundle params, View parent) {
        String iso = params == null ? null : params.getString("country");
        if (iso != null) {
            for (CountryInfo info : countries) {
                if (info.getLocale().getCountry().equalsIgnoreCase(iso)) {
                    setSelected(info);
                    return;
                }
            }
        }
        setSelected(selected);
    }

    /** Selects the offered country with this calling code and Locale country, if offered. */
    public void setSelectedForCountry(int countryCode, Locale locale) {
        for (CountryInfo info : countries) {
            if (info.getCountryCode() == countryCode
                    && info.getLocale().getCountry().equalsIgnoreCase(locale.getCountry())) {
                setSelected(info);
                return;
            }
        }
    }

    public CountryInfo getSelectedCountryInfo() {
        return selected;
    }

    private void setSelected(CountryInfo info) {
        selected = info;
        setText(info == null ? "" : info.toString());
    }

    @Override
    public void onClick(View view) {
        if (countries.isEmpty()) {
            return;
        }
        final CountryInfo[] items = countries.toArray(new CountryInfo[0]);
        String[] names = new String[items.length];
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].toString();
            if (items[i].equals(selected)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    setSelected(items[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
