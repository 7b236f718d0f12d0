package medical;

import android.util.Log;

import app.adapters2.CasController;
import app.network.callbacks.ApiRequests;
import callbacks.ResultCallback;
import observers.BaseObserver;
import retrofit2.HttpException;

/**
 * An Rx observer that hands a request's values to a screen's callback; kind tells the request.
 * Kind 2: the notes of one CAS project of a student (the project popup of Cas): each note goes to
 * the callback (a CasLoadCallback) through onSuccess, and the end of the list, or a failure, through
 * onError, which ends the loading; a refused session (HTTP 401) signs out.
 */
public final class SubscriptionDispatcher extends BaseObserver {
    public final int kind;
    public final Object presenter;
    public final Object callback;

    public SubscriptionDispatcher(int kind, Object presenter, Object callback) {
        this.kind = kind;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(Object value) {
        if (kind != 2) {
            throw new IllegalStateException("SubscriptionDispatcher kind " + kind + " is not handled");
        }
        ((ResultCallback) callback).onSuccess(value);
    }

    @Override
    public void onComplete() {
        if (kind != 2) {
            throw new IllegalStateException("SubscriptionDispatcher kind " + kind + " is not handled");
        }
        ((ResultCallback) callback).onError("");
    }

    @Override
    public void onError(Throwable error) {
        if (kind != 2) {
            throw new IllegalStateException("SubscriptionDispatcher kind " + kind + " is not handled", error);
        }
        Log.e("SubscriptionDispatcher", "CAS notes: " + error);
        ((ResultCallback) callback).onError(String.valueOf(error.getMessage()));
        CasController controller = (CasController) presenter;
        if (error instanceof HttpException && ((HttpException) error).code() == 401 && controller.cas != null) {
            ApiRequests.logout(controller.cas);
        }
    }
}
