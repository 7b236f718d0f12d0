package app.ui4;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core3.UserPreferences;
import app.helper.AppHelper;
import app.ui3.ToolbarCardBinding;
import pe.telbevio.tools.constructors.note0620.Config;
import views.ViewFinder;

/**
 * Shared small helpers: trimmed preference reads, suffix and length tests on text, config value
 * tests, date text, cloud-drive codes of attachments, a styled spinner row and the one-line
 * card used for empty lists.
 */
public final class CommonUtils {

    /** Codes of the cloud drives an attachment can point at (0: a plain file). */
    public static final int DRIVE_NONE = 0;
    public static final int DRIVE_GOOGLE = 1;
    public static final int DRIVE_ONEDRIVE = 2;
    public static final int DRIVE_DROPBOX = 3;

    private CommonUtils() {
    }

    // ---- preferences ---------------------------------------------------------------------------

    /** The stored string for key (or def when absent), with surrounding blanks removed. */
    public static String getTrimmedPref(SharedPreferences prefs, String key, String def) {
        String value = prefs.getString(key, def);
        return value == null ? def : value.trim();
    }

    public static String readString(SharedPreferences prefs, String key, String def) {
        return getTrimmedPref(prefs, key, def);
    }

    public static String getString(SharedPreferences prefs, String key, String def) {
        return getTrimmedPref(prefs, key, def);
    }

    // ---- text ----------------------------------------------------------------------------------

    /**
     * Whether text ends with suffix (case ignored). count is the number of characters of suffix
     * the callers compare (always 1, for "/").
     */
    public static boolean endsWithIgnoreCase(String text, int count, String suffix) {
        if (text == null || suffix == null) {
            return false;
        }
        int length = Math.min(count, suffix.length());
        String tail = suffix.substring(suffix.length() - length);
        return text.regionMatches(true, text.length() - length, tail, 0, length);
    }

    public static boolean endsWith(String text, int count, String suffix) {
        return endsWithIgnoreCase(text, count, suffix);
    }

    public static boolean hasSuffix(String text, int count, String suffix) {
        return endsWithIgnoreCase(text, count, suffix);
    }

    public static boolean lastCharsEqual(String text, int count, String suffix) {
        return endsWithIgnoreCase(text, count, suffix);
    }

    public static boolean endsWithText(String text, int count, String suffix) {
        return endsWithIgnoreCase(text, count, suffix);
    }

    /** The length of text without surrounding blanks (0 for null). */
    public static int trimmedLength(String text) {
        return text == null ? 0 : text.trim().length();
    }

    public static int indexOf(String text) {
        return trimmedLength(text);
    }

    /**
     * The session token for a request whose other value (named valueName) must be present; a
     * missing value or token is an error naming it.
     */
    public static String resolveLabel(Object value, String valueName, UserPreferences prefs, String tokenName) {
        if (value == null) {
            throw new NullPointerException(valueName + " must not be null");
        }
        String token = prefs.getToken();
        if (token == null) {
            throw new NullPointerException(tokenName + " must not be null");
        }
        return token;
    }

    // ---- config and dates ----------------------------------------------------------------------

    /** True when the config's value reads as value (case ignored). */
    public static boolean configValueEquals(Config config, String value) {
        return value.equalsIgnoreCase(String.valueOf(config.getVal()));
    }

    public static String formatDate(Date date, Locale locale, String pattern) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String formatDate(String pattern, Date date, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    // ---- attachments in cloud drives -----------------------------------------------------------

    /** The drive an attachment's provider name (its "obs") names; DRIVE_NONE for a plain file. */
    public static int driveCodeFromName(String provider) {
        if (provider == null) {
            return DRIVE_NONE;
        }
        String name = provider.toUpperCase(Locale.ROOT).replace("_", "").replace(" ", "");
        if (name.contains("GOOGLE")) {
            return DRIVE_GOOGLE;
        }
        if (name.contains("ONEDRIVE") || name.contains("MICROSOFT")) {
            return DRIVE_ONEDRIVE;
        }
        if (name.contains("DROPBOX")) {
            return DRIVE_DROPBOX;
        }
        return DRIVE_NONE;
    }

    /** The shown name of a drive code ("" for a plain file). */
    public static String driveName(int code) {
        switch (code) {
            case DRIVE_GOOGLE:
                return "Google Drive";
            case DRIVE_ONEDRIVE:
                return "OneDrive";
            case DRIVE_DROPBOX:
                return "Dropbox";
            default:
                return "";
        }
    }

    // ---- views -----------------------------------------------------------------------------------

    /** A spinner row text: minimum height in dp, horizontal padding in dp, text size in sp. */
    public static void styleTextView(TextView view, int minHeightDp, int paddingDp, float textSizeSp) {
        float density = view.getResources().getDisplayMetrics().density;
        view.setMinHeight((int) (minHeightDp * density));
        int padding = (int) (paddingDp * density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    /** The one-line card (toolbar card layout) inflated for a list row under parent. */
    public static ToolbarCardBinding inflateCard(ViewGroup parent, ViewGroup root) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558709, root, false);
        TextView label = ViewFinder.findOptionalView(view, 2131364020);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(2131364020));
        }
        return new ToolbarCardBinding((CardView) view, label);
    }

    /** The same card, used as the "no data" row of lists. */
    public static ToolbarCardBinding inflateEmptyCard(ViewGroup parent, ViewGroup root) {
        return inflateCard(parent, root);
    }

    /** Shows the school's logo in view. */
    public static void loadSchoolIcon(ImageView view, Activity activity) {
        AppHelper.loadSchoolIcon(view, activity);
    }

    /** Closes the screen. */
    public static void closeScreen(Activity activity) {
        activity.finish();
    }
}
