package results;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of a launcher whose screen needs nothing back; kind names the launcher in the
 * log (7 the justification screen, 9 speech input of the visitor screen).
 */
public final class ResultHandler implements ActivityResultCallback<Object> {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result instanceof ActivityResult) {
            Log.d("ResultHandler", "launcher " + kind + " returned " + ((ActivityResult) result).getResultCode());
        } else {
            Log.d("ResultHandler", "launcher " + kind + " returned " + result);
        }
    }
}
