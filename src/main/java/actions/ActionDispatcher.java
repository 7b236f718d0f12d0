package actions;

import android.content.DialogInterface;

import app.events.EventsQRList;
import pe.telbevio.modules.events.EventsAdmListRegister;

/**
 * Action run when the user confirms a dialog; kind picks it. Kind 27: the confirmed event
 * registration is taken off the list of the event-registration screen.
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
                EventsAdmListRegister activity = (EventsAdmListRegister) target;
                EventsQRList registration = (EventsQRList) argument;
                activity.data.remove(registration);
                activity.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
