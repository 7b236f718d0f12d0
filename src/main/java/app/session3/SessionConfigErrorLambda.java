/*
 * Suspend lambda that logs a failed remote config fetch, with the given message, under the
 * SessionConfigFetcher tag. invoke builds a fresh instance holding the message and runs its body
 * at once with Unit. Each call therefore keeps its own message and returns Unit without
 * suspending.
 */
package app.session3;

import android.util.Log;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.Block;

public final class SessionConfigErrorLambda extends SuspendLambda implements Block {
    public Object message;

    public SessionConfigErrorLambda(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(Object message, Continuation continuation) {
        SessionConfigErrorLambda consumer = new SessionConfigErrorLambda(2, continuation);
        consumer.message = message;
        return consumer;
    }

    @Override // functions.Block
    public final Object invoke(Object p1, Object p2) {
        String message = (String) p1;
        Continuation continuation = (Continuation) p2;
        SessionConfigErrorLambda consumer = (SessionConfigErrorLambda) create(message, continuation);
        Unit unit = Unit.INSTANCE;
        consumer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failure result passed in as o is rethrown here instead of being logged.
        ResultKt.throwOnFailure(o);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.message));
        return Unit.INSTANCE;
    }
}
