package controllers;

import androidx.activity.OnBackPressedCallback;

import pe.telbevio.modules.events.EventsAdmListRegister;
import pe.telbevio.modules.events.EventsAdmLoadQR;

/**
 * Back press of the events screens: kind 7 closes the registered-attendees list, kind 8 stops the
 * QR scanner's clock (closing) and closes it.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackPressHandler(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 8) {
            EventsAdmLoadQR activity = (EventsAdmLoadQR) target;
            activity.setClosing(true);
            activity.finish();
        } else {
            ((EventsAdmListRegister) target).finish();
        }
    }
}
