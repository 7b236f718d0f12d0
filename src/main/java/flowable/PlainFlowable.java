/*
 * Its subscribeActual is empty, so a subscriber gets no onSubscribe call and no signals.
 */
package flowable;

import io.reactivex.rxjava3.core.Flowable;

import org.reactivestreams.Subscriber;

public final class PlainFlowable extends Flowable {

    @Override
    protected void subscribeActual(Subscriber subscriber) {
    }
}
