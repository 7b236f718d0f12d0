package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver registered for in-app broadcasts with the filter it listens to; dead once it is
 * unregistered.
 */
public final class ReceiverRecord {

    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
