package app.access;

import android.util.Log;

import adapters.MessagesFragment;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Outcome of a screen's module lookup in the user's menu (ViewFinder.verifyAccessLevel). kind 20:
 * the messages screen shows the module's title in the host toolbar; a missing module leaves the
 * title as it is.
 */
public final class AccessCheckCallback implements FileChangeListener {
    public final Object target;
    public final int kind;

    public AccessCheckCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        MessagesFragment fragment = (MessagesFragment) target;
        if (fragment.titleText != null) {
            fragment.titleText.setText(result == null ? null : ((SchoolHeader) result).getTit());
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.w("MessagesFragment", String.valueOf(error.getMessage()));
    }
}
