// Stand-in for com.firebase.ui.auth.data.model.CountryInfo (FirebaseUI Auth, which the build
// cannot include): a country (its Locale) and its international calling code.
package com.firebase.ui.auth.data.model;

import java.util.Locale;

public final class CountryInfo implements Comparable<CountryInfo> {

    private final Locale locale;
    private final int countryCode;

    public CountryInfo(Locale locale, int countryCode) {
        this.locale = locale;
        this.countryCode = countryCode;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getCountryCode() {
        return countryCode;
    }

    /** The country's name in its own language, e.g. "Perú". */
    public String getDisplayName() {
        return locale.getDisplayCountry(locale);
    }

    @Override
    public int compareTo(CountryInfo other) {
        return getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CountryInfo)) {
            return false;
        }
        CountryInfo other = (CountryInfo) o;
        return countryCode == other.countryCode && locale.getCountry().equals(other.locale.getCountry());
    }

    @Override
    public int hashCode() {
        return 31 * locale.getCountry().hashCode() + countryCode;
    }

    /** As the picker shows it: "Perú +51". */
    @Override
    public String toString() {
        return getDisplayName() + " +" + countryCode;
    }
}
