package app.operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * One step over [source]: kind 0 keeps the values [function] (a Predicate) accepts; kind 1 replaces each
 * value with the stream [function] (a Function) gives for it, one after the other (concatMap), and hands on
 * their values as one list once all are done.
 */
@Suppress("UNCHECKED_CAST")
class OperatorObservable(val source: ObservableSource<*>, val function: Any, val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        val upstream = Observable.wrap(source as ObservableSource<Any>)
        val step = when (kind) {
            0 -> upstream.filter(function as Predicate<Any>)
            else -> upstream.concatMap(function as Function<Any, ObservableSource<Any>>).toList().toObservable()
        }
        step.subscribe(observer)
    }
}
