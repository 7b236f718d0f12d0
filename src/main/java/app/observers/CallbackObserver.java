package app.observers;

import android.app.Activity;

import app.callbacks.MultiCallback;
import app.core3.BaseActivity;
import observers.BaseObserver;
import pe.telbevio.modules.expedients.psychology.adm.EditCategory;

/**
 * Observer of one screen's save request; kind says which (26: a psychology category saved from
 * EditCategory, whose MultiCallback's target is the screen). Success closes the screen with
 * RESULT_OK; a failure is shown on it.
 */
public final class CallbackObserver extends BaseObserver {
    public final MultiCallback callback;
    public final int kind;

    public CallbackObserver(MultiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        EditCategory screen = (EditCategory) callback.target;
        if (screen.getMProgress().isShowing()) {
            screen.getMProgress().dismiss();
        }
        screen.setResult(Activity.RESULT_OK, screen.getIntent());
        screen.finish();
    }

    @Override
    public void onError(Throwable error) {
        EditCategory screen = (EditCategory) callback.target;
        if (screen.getMProgress().isShowing()) {
            screen.getMProgress().dismiss();
        }
        String message = error.getMessage();
        BaseActivity.showSnackbar(screen.getBinding().root,
                message == null || message.trim().isEmpty() ? "No se pudo guardar la categoría." : message);
    }

    @Override
    public void onComplete() {
    }
}
