package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Counts usage events on the device (a counter per event in private preferences) and logs them.
 */
public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public void track(Context context, Event event) {
        SharedPreferences prefs = context.getSharedPreferences("usage_events", Context.MODE_PRIVATE);
        int count = prefs.getInt(event.name(), 0) + 1;
        prefs.edit().putInt(event.name(), count).apply();
        Log.d("Tracker", event.name() + " #" + count);
    }
}
