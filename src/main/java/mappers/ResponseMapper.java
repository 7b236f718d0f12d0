package mappers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import pe.telbevio.modules.http.request.config.ConfigResponse;

/**
 * Kind 2 (the e-mail settings screen): a school configuration reply is passed on whole when the server approved it;
 * a refused reply fails with the server's message.
 */
public final class ResponseMapper implements Function<Object, ObservableSource<Object>> {
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<Object> apply(Object item) throws Exception {
        ConfigResponse response = (ConfigResponse) item;
        if (response.getApprove() == null || !response.getApprove()) throw new Exception(response.getMessage());
        return Observable.just(response);
    }
}
