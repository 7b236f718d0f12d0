/*
 * Receives progress reports from MessageService on its handler's thread; for result code 8348 it
 * reads the progress int from the bundle, and it skips other codes.
 */
package app.messages;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ProgressReceiver extends ResultReceiver {
    public ProgressReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        if (resultCode == 8348) {
            bundle.getInt("progress");
        }
    }
}
