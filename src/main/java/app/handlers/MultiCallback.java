package app.handlers;

import android.util.Log;

import app.response.AttendanceFragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

import net.renladex.HttpException;

import pe.telbevio.modules.publication.details.PublicationDetails;

/**
 * One merged handler: an Rx observer (and a Consumer of one value) whose kind picks the call site it serves.
 * kind 7: the answer to an authorization was sent from the publication details screen (target is the
 * screen's presenter): the publication is loaded again to show the answer.
 */
public class MultiCallback extends DisposableObserver<Object> implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        accept(value);
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 7: {
                PublicationDetails view = (PublicationDetails) ((AttendanceFragment) target).view;
                if (view != null) {
                    view.showError("Respuesta enviada.");
                    view.loadData();
                }
                break;
            }
            case 13: {
                // The event check-ins were sent (RegisterAttendanceFragment.sendAttendance): the screen's callback.
                ((app.callback.ResultCallback3) target).onSuccess(value);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 7: {
                AttendanceFragment presenter = (AttendanceFragment) target;
                Log.e(presenter.tag, "onError: " + e);
                PublicationDetails view = (PublicationDetails) presenter.view;
                if (view != null) {
                    view.showError(e.getMessage());
                    if (e instanceof HttpException && ((HttpException) e).code == 401) {
                        view.restart();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
    }
}
