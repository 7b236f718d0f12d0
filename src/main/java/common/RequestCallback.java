package common;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.assistance.ui.AssistanceAdapter;
import app.listeners.OutcomeListener;
import app.network.callbacks.ApiRequests;
import listeners.ActionListener;

/**
 * The answer of a request a list row sent (kind 5: the justification an assistance row's justify button sends,
 * owner the AssistanceAdapter): the progress goes, a good answer goes on to {@code next} (which opens the
 * attachment dialog), a refusal is shown, a rejected session logs out.
 */
public final class RequestCallback implements OutcomeListener {
    public final int kind;
    public final Object owner;
    public final ActionListener next;

    public RequestCallback(int kind, Object owner, ActionListener next) {
        this.kind = kind;
        this.owner = owner;
        this.next = next;
    }

    private AssistanceAdapter adapter() {
        return (AssistanceAdapter) owner;
    }

    private void hideProgress() {
        ProgressDialog dialog = adapter().progressDialog;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onSuccess(boolean success) {
        hideProgress();
        if (success) next.onSuccess("", "");
        else Toast.makeText(adapter().activity.getApplicationContext(), "No se pudo registrar la justificación", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String message) {
        hideProgress();
        Toast.makeText(adapter().activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        next.onError(message);
    }

    @Override
    public void onUnauthorized() {
        hideProgress();
        ApiRequests.logout(adapter().activity);
    }
}
