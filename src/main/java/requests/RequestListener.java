package requests;

import app.network.callbacks.ApiRequests;
import attendance.AttendanceFragment;
import listeners.ActionListener;
import app.listeners.OutcomeListener;

/**
 * Answer of a yes/no server check, handed on to an action listener; kind 9 is the "may this
 * absence be justified" check of the attendance screen: yes continues (empty message), a refusal
 * shows the server's message, a rejected session logs out.
 */
public final class RequestListener implements OutcomeListener {
    public final int kind;
    public final ActionListener listener;
    public final AttendanceFragment fragment;
    public final boolean silent;

    public RequestListener(int kind, ActionListener listener, AttendanceFragment fragment, boolean silent) {
        this.kind = kind;
        this.listener = listener;
        this.fragment = fragment;
        this.silent = silent;
    }

    @Override
    public void onSuccess(boolean ok) {
        listener.onSuccess("", "");
    }

    @Override
    public void onError(String message) {
        listener.onSuccess("", message == null ? "" : message);
    }

    @Override
    public void onUnauthorized() {
        listener.onFinish();
        ApiRequests.INSTANCE.logout(fragment.getActivity());
    }
}
