package views;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Locale;

import databinding.ItemEmptyBinding;

/** View and text helpers of the list screens (empty-state row, preferences, cloud file owners). */
public final class ViewUtils {
    /** Cloud providers of message attachments: 0 = none/unknown. */
    public static final int OWNER_NONE = 0;
    public static final int OWNER_GOOGLE_DRIVE = 1;
    public static final int OWNER_ONEDRIVE = 2;
    public static final int OWNER_DROPBOX = 3;

    private ViewUtils() {
    }

    public static String getStringOrDefault(SharedPreferences preferences, String key, String fallback) {
        String value = preferences.getString(key, fallback);
        return value == null ? fallback : value;
    }

    /** True when the last count characters of text equal suffix. */
    public static boolean lastCharsEqual(String text, int count, String suffix) {
        if (text.length() < count) {
            return false;
        }
        return text.substring(text.length() - count).equals(suffix);
    }

    public static int textLength(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /** Inflates the empty-state card row (a card with one message text) into parent, not attached. */
    public static ItemEmptyBinding inflateEmptyState(ViewGroup parent, ViewGroup root) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558709, root, false);
        TextView message = ViewFinder.findChildViewById(view, 2131364020);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131364020));
        }
        return new ItemEmptyBinding((CardView) view, message);
    }

    /** The cloud provider of an attachment, from the server's provider name. */
    public static int parseOwnerType(String owner) {
        String value = owner == null ? "" : owner.trim().toLowerCase(Locale.ROOT);
        if (value.isEmpty()) {
            return OWNER_NONE;
        }
        if (value.contains("onedrive") || value.contains("microsoft")) {
            return OWNER_ONEDRIVE;
        }
        if (value.contains("drive") || value.contains("google")) {
            return OWNER_GOOGLE_DRIVE;
        }
        if (value.contains("dropbox")) {
            return OWNER_DROPBOX;
        }
        return OWNER_NONE;
    }

    public static String ownerTypeName(int ownerType) {
        switch (ownerType) {
            case OWNER_GOOGLE_DRIVE:
                return "Google Drive";
            case OWNER_ONEDRIVE:
                return "OneDrive";
            case OWNER_DROPBOX:
                return "Dropbox";
            default:
                return "";
        }
    }
}
