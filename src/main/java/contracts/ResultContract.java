package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Contract that starts the given intent for a result and hands back the ActivityResult (result code
 * plus data). The kind is kept for callers that share one contract class; kind 0 is the plain
 * start-for-result.
 */
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {

    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
