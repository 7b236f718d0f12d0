package lists;

import android.content.Context;

import app.core3.UserPreferences;

/**
 * What a list screen's requests need from the screen: its context and the signed-in user's
 * preferences (school URL, person id, token...), read when the screen is created.
 */
public final class ListBinder {
    public final Context context;
    public final UserPreferences preferences;

    public ListBinder(Context context) {
        this.context = context;
        this.preferences = new UserPreferences(context);
    }
}
