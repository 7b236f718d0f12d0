package http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the Retrofit services return RxJava types (Observable, Single, Maybe, Completable,
 * Flowable) of a body, or of Response&lt;body&gt;. The call runs when subscribed, on the subscribing
 * thread (the screens subscribe on Schedulers.io()); a non-2xx reply for a body type fails with
 * HttpException. Kind 1: synchronous calls, the only kind the app uses.
 */
public final class AdapterFactory extends CallAdapter.Factory {
    public final int kind;

    public AdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            return new RxAdapter(Void.class, rawType, false);
        }
        if (rawType != Observable.class && rawType != Single.class && rawType != Maybe.class
                && rawType != Flowable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized as "
                    + rawType.getSimpleName() + "<Foo> or " + rawType.getSimpleName() + "<? extends Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
            }
            return new RxAdapter(getParameterUpperBound(0, (ParameterizedType) observableType), rawType, true);
        }
        return new RxAdapter(observableType, rawType, false);
    }

    /** Wraps one call in the requested RxJava type. */
    static final class RxAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final Class<?> rxType;
        private final boolean wantsResponse;

        RxAdapter(Type responseType, Class<?> rxType, boolean wantsResponse) {
            this.responseType = responseType;
            this.rxType = rxType;
            this.wantsResponse = wantsResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(Call<Object> call) {
            Observable<Object> observable = Observable.defer(() -> {
                Response<Object> response = call.clone().execute();
                if (wantsResponse) {
                    return Observable.just(response);
                }
                if (!response.isSuccessful()) {
                    return Observable.error(new HttpException(response));
                }
                Object body = response.body();
                return body == null ? Observable.empty() : Observable.just(body);
            });
            if (rxType == Single.class) {
                return observable.singleOrError();
            }
            if (rxType == Maybe.class) {
                return observable.singleElement();
            }
            if (rxType == Completable.class) {
                return observable.ignoreElements();
            }
            if (rxType == Flowable.class) {
                return observable.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST);
            }
            return observable;
        }
    }
}
