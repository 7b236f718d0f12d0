/*
 * Turns a RequestCall into a reactive stream shaped by its flags. The call is wrapped in a
 * TimeoutCall and optionally a CallObservable. It is then converted to a Flowable, a
 * CompletableAdapter, a Single or a Maybe, or left as an Observable.
 */
package app.network.rx;

import app.timeout.CompletableAdapter;
import app.timeout.TimeoutCall;
import net.renladex.RequestCall;
import net.renladex.ResponseAdapter;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;

public final class RxCallAdapter implements ResponseAdapter {
    public final Type responseType;
    public final boolean isSingle;
    public final boolean isResult;
    public final boolean isAsync;
    public final boolean isCompletable;
    public final boolean isVoid;
    public final boolean isUnit;

    public RxCallAdapter(Type type, boolean isSingle, boolean isResult, boolean isAsync, boolean isCompletable, boolean isVoid, boolean isUnit) {
        responseType = type;
        this.isSingle = isSingle;
        this.isResult = isResult;
        this.isAsync = isAsync;
        this.isCompletable = isCompletable;
        this.isVoid = isVoid;
        this.isUnit = isUnit;
    }

    @Override
    public final Type getResponseType() {
        return responseType;
    }

    @Override
    public final Object adapt(RequestCall call) {
        Observable observable = new TimeoutCall(call);

        // isSingle wins over isResult when both are set; with neither, the TimeoutCall is used as
        // it is.
        if (isSingle)
            observable = new CallObservable((TimeoutCall) observable, 1);
        else if (isResult)
            observable = new CallObservable((TimeoutCall) observable, 0);

        // The flags are checked in this order and the first true one decides. Every branch
        // uses the observable built above.
        if (isAsync) {
            // Buffers every item without limit when the consumer falls behind.
            return observable.toFlowable(BackpressureStrategy.BUFFER);
        } else if (isCompletable) {
            return new CompletableAdapter(observable, 0);
        } else if (isVoid) {
            // Fails unless exactly one item is emitted; singleElement below allows none but fails
            // on two or more.
            return observable.singleOrError();
        } else if (isUnit) {
            return observable.singleElement();
        }

        return observable;
    }
}
