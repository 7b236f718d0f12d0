package app.core3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;
import java.util.Locale;

import app.ui4.CommonUtils;
import app.helper.AppHelper;

/**
 * Reads the pref_user file. Every string getter returns an empty string when the key is missing or
 * prefs is null.
 */
public final class UserPreferences {
    public final SharedPreferences prefs;
    /** The same preferences file (the name some screens read it by). */
    public final SharedPreferences preferences;

    public UserPreferences(Context context) {
        prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        preferences = prefs;

    }

    public final String getCarPer() {
        return (prefs == null) ? "" : prefs.getString("car_per", "");

    }

    public final String getDescription() {
        return (prefs == null) ? "" : prefs.getString("description", "");

    }

    public final String getPeopleId() {
        return (prefs == null) ? "" : prefs.getString("idPeople", "");

    }

    public final String getSchoolIdEnc() {
        return (prefs == null) ? "" : prefs.getString("idSchoolEnc", "");

    }

    /** The current school year's id, sent as IdCicLec by the QR sheet check (same as getSchoolYear()). */
    /** The school's encrypted id, which the screens' menu-access checks send (same as getSchoolIdEnc()). */
    public final String getUserData() {
        return getSchoolIdEnc();
    }

    public final String getIdCicLec() {
        return getSchoolYear();
    }

    /** The signed-in person's id, sent as IdPerLog (same as getPeopleId()). */
    public final String getIdPerLog() {
        return getPeopleId();
    }

    public final String getIdSchool() {
        return getSchoolYear();
    }

    public final String getSchoolYear() {
        return (prefs == null) ? "" : prefs.getString("idSchoolYear", "");

    }

    public final String getLastName() {
        return (prefs == null) ? "" : prefs.getString("lastName", "");

    }

    public final String getName() {
        return (prefs == null) ? "" : prefs.getString("name", "");

    }

    public final String getDatabaseName() {
        return (prefs == null) ? "" : prefs.getString("nomBD", "");

    }

    /** The signed-in user's role (getRole). */
    public final String userRole() {
        return getRole();
    }

    public final String getRole() {
        return (prefs == null) ? "" : prefs.getString("rol", "");

    }

    public final String getTipPer() {
        return (prefs == null) ? "" : prefs.getString("tip_per", "");

    }

    public final String getToken() {
        return (prefs == null) ? "" : prefs.getString("token", "");

    }

    public final String getUser() {
        return (prefs == null) ? "" : prefs.getString("user", "");

    }

    /** The code the user signs in with (saved as "user" at login). */
    public final String getUserCode() {
        return getUser();
    }

    public final String getSchool() {
        return (prefs == null) ? "" : prefs.getString("school", "");

    }

    /**
     * Returns the fallback URL when prefs is missing or the trimmed value has one character or
     * fewer. Otherwise a trailing slash is ensured: "ab" becomes "ab/" and "ab/" stays as is.
     */
    public final String getSchoolUrl() {
        String TEMP_URL = "https://google.com/";

        if (prefs == null) {
            return TEMP_URL;
        }

        String str = (prefs.getString("urlSchool", TEMP_URL) != null)
                ? CommonUtils.getTrimmedPref(prefs, "urlSchool", TEMP_URL)
                : TEMP_URL;

        if (str.length() <= 1) {
            return TEMP_URL;

        } else {
            return !CommonUtils.endsWithIgnoreCase(str, 1, "/") ? str.concat("/") : str;

        }

    }

    /**
     * Same rules as getSchoolUrl, applied to the urlSchool2 key.
     */
    public final String getSchoolUrl2() {
        String TEMP_URL = "https://google.com/";

        if (prefs == null) {
            return TEMP_URL;
        }

        String str = (prefs.getString("urlSchool2", TEMP_URL) != null)
                ? CommonUtils.getTrimmedPref(prefs, "urlSchool2", TEMP_URL)
                : TEMP_URL;

        if (str.length() <= 1) {
            return TEMP_URL;

        } else {
            return !CommonUtils.endsWithIgnoreCase(str, 1, "/") ? str.concat("/") : str;

        }

    }

    /**
     * Active when today lies between the stored start and end dates, with both days included.
     * Dates are compared as yyyyMMdd strings, and with fixed-width digits, string order equals
     * date order.
     */
    public final boolean isRatificationActive() {
        String dateStRati = prefs == null ? "" : prefs.getString("date_st_rati", "");
        Date date = AppHelper.parseFlexibleDate(dateStRati);

        String dates = AppHelper.formatDate("yyyyMMdd", date, Locale.US);

        String dateEdRati = prefs == null ? "" : prefs.getString("date_ed_rati", "");
        Date date2 = AppHelper.parseFlexibleDate(dateEdRati);
        String dates1 = AppHelper.formatDate("yyyyMMdd", date2, Locale.US);

        Date Date = new Date();
        String formatedDate = AppHelper.formatDate("yyyyMMdd", Date, Locale.US);

        // An empty formatted start or end date means inactive.
        if (dates.isEmpty() || dates1.isEmpty()) {
            return false;
        }

        Log.d("info", "loading");
        Log.d("info1", dates.compareTo(formatedDate) + "_");
        Log.d("info2", dates1.compareTo(formatedDate) + "_");

        int compareStart = dates.compareTo(formatedDate);
        int compareEnd = dates1.compareTo(formatedDate);

        if (compareStart <= 0 && compareEnd >= 0) {
            return true;

        } else {
            return false;
        }

    }

    // ---- Other screens' names for the values above.

    // The family home (DashboardFragment) keeps these values under its own names and sends them
    // in the positions of the school URLs, school year and token of its requests.

    /** The school's second URL, sent as "Url" (same as getSchoolUrl2()). */
    public final String getYear() {
        return getSchoolUrl2();
    }

    /** The school server's base URL (same as getSchoolUrl()). */
    public final String getSchoolCode() {
        return getSchoolUrl();
    }

    /** The current school year's id (same as getSchoolYear()). */
    public final String getUserType() {
        return getSchoolYear();
    }

    /** The session token (same as getToken()). */
    public final String getPeriod() {
        return getToken();
    }

    /** The signed-in person's encrypted id (same as getPeopleId()). */
    public final String getIdPerEnc() {
        return getPeopleId();
    }

    public final String getPersonId() {
        return getPeopleId();
    }

    /** The current school year's id (same as getSchoolYear()). */
    public final String getSchoolYearId() {
        return getSchoolYear();
    }

    /** The signed-in person's id as requests send it (IdPerLog; same as getPeopleId()). */
    public final String getUserId() {
        return getPeopleId();
    }

    /** The school server's base URL (same as getSchoolUrl()). */
    public final String getBaseUrl() {
        return getSchoolUrl();
    }

    public final String getApiUrl() {
        return getSchoolUrl();
    }

    public final String getIdSchoolEnc() {
        return getSchoolIdEnc();
    }

    /** The chosen school's name, "schoolInfo" (stored at login). */
    public final String getSchoolName() {
        return (prefs == null) ? "" : prefs.getString("schoolInfo", "");
    }

    /** The school's encrypted id, "idSchoolEnc" (same as getSchoolIdEnc()). */
    public final String getSchoolId() {
        return getSchoolIdEnc();
    }

    /** The current school year's id, "IdCicLec" (same as getSchoolYear()). */
    public final String getCycleId() {
        return getSchoolYear();
    }

    /** The current school year's id, "IdCicLec" (same as getSchoolYear()). */
    public final String getIdSchoolYear() {
        return getSchoolYear();
    }

    /** The stored session values ("pref_user"). */
    public final SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /** The signed-in person's encrypted id, "idPeople" (same as getPeopleId()). */
    public final String getIdPeople() {
        return getPeopleId();
    }

    /** The school's web portal URL (same as getSchoolUrl2()). */
    public final String getUrl2() {
        return getSchoolUrl2();
    }

    /** The current school year's id, "IdCicLec" (same as getSchoolYear()). */
    public final String getPeriodId() {
        return getSchoolYear();
    }

    /** The school's first service URL (urlSchool), as getSchoolUrl() gives it. */
    public final String getUrl1() {
        return getSchoolUrl();
    }

    /** The signed-in person's encoded id (as getIdPerEnc()), under the name the family lists send it. */
    public final String getIdUserEnc() {
        return getIdPerEnc();
    }

    /** The school year's encoded id (as getIdSchoolYear()), under the name the family lists send it. */
    public final String getIdPeriodEnc() {
        return getIdSchoolYear();
    }

    /** The school server's base URL (same as getSchoolUrl()). */
    public final String getUrlSchool() {
        return getSchoolUrl();
    }

    /** A session is stored: the login saved the user's code. */
    public final boolean isLoggedIn() {
        return !getUser().isEmpty();
    }
}
