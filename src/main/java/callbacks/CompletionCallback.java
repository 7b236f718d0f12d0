package callbacks;

import android.util.Log;

import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Outcome of a module-title lookup that has no screen to show it on. kind 3 is SiaNetActivity's
 * check of the role's settings module (PRO015/ALU012/FAM014/ADM012) in the signed-in user's menu:
 * the entry found, or its absence, is logged.
 */
public final class CompletionCallback implements FileChangeListener {
    public final int kind;

    public CompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        SchoolHeader header = (SchoolHeader) result;
        Log.d("SiaNetActivity", "module " + (header == null ? "null" : header.getTit()) + " " + extra);
    }

    @Override
    public void onError(Throwable error) {
        Log.w("SiaNetActivity", String.valueOf(error.getMessage()));
    }
}
