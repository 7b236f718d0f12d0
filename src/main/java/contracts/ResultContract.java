package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Contract that starts the given intent for a result and hands back the ActivityResult (result code
 * plus data). The kind is kept for callers that share one contract class; kind 0 is the plain
 * start-for-result, kind 1 picks a document (input: the MIME types, result: its Uri or null) and
 * kind 2 requests several permissions (input: their names, result: name to granted map).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract delegate;

    public ResultContract(int kind) {
        this.kind = kind;
        if (kind == 1) {
            delegate = new ActivityResultContracts.OpenDocument();
        } else if (kind == 2) {
            delegate = new ActivityResultContracts.RequestMultiplePermissions();
        } else {
            delegate = null;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate == null ? (Intent) input : delegate.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate == null ? null : delegate.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate == null ? new ActivityResult(resultCode, intent) : delegate.parseResult(resultCode, intent);
    }
}
