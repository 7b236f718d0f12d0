/*
 * Turns a TimeoutCall into an Observable whose subscribers are attached to the call through a
 * handler that kind selects.
 */
package app.network.rx;

import app.auth.MultiCallback;
import app.auth.MultiHandler;
import app.timeout.TimeoutCall;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class CallObservable extends Observable {

    public final int kind;

    public final TimeoutCall source;

    public CallObservable(TimeoutCall originalCall, int kind) {
        this.kind = kind;
        this.source = originalCall;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // Kind 0 wraps the observer in MultiHandler and every other kind in MultiCallback;
        // RxCallAdapter passes 1 when isSingle is set and 0 when isResult is.
        switch (kind) {
            case 0:
                source.subscribe(new MultiHandler(observer, 3));
                break;
            default:
                source.subscribe(new MultiCallback(observer, 15));
                break;
        }
    }
}
