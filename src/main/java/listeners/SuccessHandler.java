package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener of a Play services task that hands the result on. Kind 17: the target is a
 * one-argument function (the transport map's coordinates handler) called with the result.
 */
public final class SuccessHandler implements OnSuccessListener<Object> {

    public final Object target;
    public final int kind;

    public SuccessHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        switch (kind) {
            default:
                ((Function1<Object, Object>) target).invoke(result);
                break;
        }
    }
}
