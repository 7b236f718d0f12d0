package functions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import academic.AcademicExpedientBaseRequest;

/**
 * Functions shared by request chains.
 */
public final class StaticFunctions {

    /** A page of academic expedients: the page when approved, else the server's message as error. */
    public static final Function<Object, ObservableSource<Object>> responseMapper = answer -> {
        AcademicExpedientBaseRequest response = (AcademicExpedientBaseRequest) answer;
        if (!Boolean.TRUE.equals(response.getApprove())) {
            return Observable.error(new IllegalStateException(response.getMessage()));
        }
        return Observable.just(response.getRes());
    };

    private StaticFunctions() {
    }
}
