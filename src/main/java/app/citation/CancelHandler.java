package app.citation;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import app.base.ApiResponse;
import app.grades.ProjectNoteResponse;
import pe.telbevio.modules.http.request.extra.PeriodResponse;

/**
 * Turns a server answer of the CAS projects screen into its items, one at a time; an answer that
 * is not approved fails the stream with the server's message. Kind 0: periods; any other kind:
 * the teacher's projects.
 */
public final class CancelHandler implements Function<Object, Observable<Object>> {

    public final int kind;

    public CancelHandler(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<Object> apply(Object response) throws Exception {
        ApiResponse answer = (ApiResponse) response;
        if (answer.getApprove() == null || !answer.getApprove()) {
            throw new Exception(answer.getMessage());
        }
        switch (kind) {
            case 0:
                return Observable.fromIterable((Iterable) ((PeriodResponse) answer).getResults());
            default:
                return Observable.fromIterable((Iterable) ((ProjectNoteResponse) answer).getResults());
        }
    }
}
