/*
 * Observes the outcome of sending a notification and only writes log lines: one when a list
 * arrives, and the error text on failure.
 */
package app.chat.listeners;

import android.util.Log;

import observers.BaseObserver;

import java.util.List;

public final class NotificationSubscriber extends BaseObserver {
    @Override
    public final void onNext(Object o) {
        List t = (List) o;
        Log.d("TAG", "Se envi\u00f3 la noticaci\u00f3n");
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable th) {
        Log.d("TAG", th.toString());
    }
}
