package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delivers broadcasts inside the app only. receivers maps each receiver to its records and actions
 * maps each action to the records listening to it; both are guarded by the receivers map.
 */
public final class BroadcastManager {

    private static BroadcastManager instance;

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Posts the intent to every live receiver whose filter matches it; true when one matched. */
    public boolean sendBroadcast(Intent intent) {
        ArrayList<ReceiverRecord> matches = new ArrayList<>();
        synchronized (receivers) {
            ArrayList<ReceiverRecord> records = actions.get(intent.getAction());
            if (records == null) {
                return false;
            }
            for (ReceiverRecord record : records) {
                if (!record.dead && record.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "BroadcastManager") >= 0) {
                    matches.add(record);
                }
            }
        }
        for (ReceiverRecord record : matches) {
            mainHandler.post(() -> {
                if (!record.dead) {
                    record.receiver.onReceive(appContext, intent);
                }
            });
        }
        return !matches.isEmpty();
    }
}
