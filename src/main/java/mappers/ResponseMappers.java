package mappers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import app.base.ExpedienteListResponse;

/**
 * Turns school-server answers into what the screens list, or into the answer's error.
 */
public final class ResponseMappers {

    /** A list of academic expedients: its records when approved, else the server's message as error. */
    public static final Function<Object, ObservableSource<Object>> RECORDS = answer -> {
        ExpedienteListResponse response = (ExpedienteListResponse) answer;
        if (!Boolean.TRUE.equals(response.getApprove())) {
            return Observable.error(new IllegalStateException(response.getMessage()));
        }
        return Observable.just(response.getResult());
    };

    private ResponseMappers() {
    }
}
