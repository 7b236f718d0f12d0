/*
 * Handles the outcome of a notification-settings request for NotificationSettingsFragment. When a
 * request starts, it calls ApiRequests.logout with the fragment's activity. After a successful
 * change, isRemote decides what follows: loadRemoteStatus is called, or the fragment's progress
 * dialog is closed. An error is logged and also closes the dialog.
 */
package app.settings;

import callbacks.ActionListener;

import app.network.callbacks.ApiRequests;

import android.util.Log;

public final class NotificationCallback implements ActionListener {
    public final NotificationSettingsFragment fragment;
    public final boolean isRemote;

    public NotificationCallback(NotificationSettingsFragment fragment, boolean isRemote) {
        this.fragment = fragment;
        this.isRemote = isRemote;
    }

    @Override
    public final void onRequestStart() {
        ApiRequests.logout(fragment.getActivity());
    }

    @Override
    public final void onNotificationChanged(String requestType, String title) {
        Log.i("NotificationConfig", "cambio de notificacion");
        // When isRemote is true, this method leaves the progress dialog open and hands off to
        // loadRemoteStatus.
        if (isRemote) {
            fragment.loadRemoteStatus();
        } else {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public final void onError(String error) {
        Log.e("NotificationConfig", error);
        fragment.progressDialog.dismiss();
    }
}
