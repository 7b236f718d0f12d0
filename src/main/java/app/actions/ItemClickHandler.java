/*
 * Opens the QR pass screen for an event picked in a list: the result handed to onSuccess is cast
 * to an event, and its id travels as the "idEvent" extra.
 */
package app.actions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.events.EventsFA;
import callbacks.ResultCallback;
import pe.telbevio.modules.events.EventsViewQR;

/** An event picked in the family's events list (kind 24): opens its QR pass screen. */
public final class ItemClickHandler implements ResultCallback {
    public final Fragment fragment;
    public final int kind;

    public ItemClickHandler(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is anything other than an event.
        EventsFA event = (EventsFA) result;
        Intent intent = new Intent(fragment.requireContext(), EventsViewQR.class);
        intent.putExtra("idEvent", event.getIdEve());
        fragment.startActivity(intent);
    }
}
