package actions;

import android.content.DialogInterface;

/**
 * Action run when the user confirms a dialog; kind picks it. Kind 27: the confirmed event
 * registration is deleted from the device's store and the event-registration screen's list read
 * again (callbacks.ShowHandler kind 27).
 */
public final class ActionDispatcher implements DialogInterface.OnClickListener, Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                new callbacks.ShowHandler(kind, target, argument).onSuccess(null);
                break;
            }
        }
    }
}
