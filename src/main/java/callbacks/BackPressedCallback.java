package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * The back-press handler a screen registers on its OnBackPressedDispatcher, chosen by kind.
 * kind 15: the child's detail screen (ChildDetailActivity, target) closes.
 */
public final class BackPressedCallback extends OnBackPressedCallback {

    public final Object target;
    public final int kind;

    public BackPressedCallback(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 15:
                ((Activity) target).finish();
                break;
            default:
                throw new IllegalStateException("BackPressedCallback kind " + kind + " does not handle back");
        }
    }
}
