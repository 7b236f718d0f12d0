package maps.delegate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Small shared look-ups: a theme attribute's value, the messaging preferences and the root of
 * the chat database.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /** The value the context's theme gives attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /**
     * The value the context's theme gives attr; an unset attribute is an error naming the
     * component (name) that needs it.
     */
    public static TypedValue resolveAttributeByName(Context context, String name, int attr) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme to "
                            + "inherit from Theme.MaterialComponents (or a descendant).",
                    name, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /** The preferences where the push-messaging set-up keeps its flags. */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** The root of the chat database. */
    public static DatabaseReference instance() {
        return FirebaseDatabase.getInstance().getReference();
    }
}
