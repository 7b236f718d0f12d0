package common;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends broadcasts with options (API 34 and above).
 */
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    /** Lets receivers see which app sent the broadcast. */
    public static BroadcastOptions configure(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void sendBroadcast(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
