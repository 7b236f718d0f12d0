package requests;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import app.base.ExpedienteItemResponse;
import app.base.LoginUser;

/**
 * Unwraps the sign-in reply: its user when the server approved it, otherwise an error with the
 * server's message.
 */
public final class LoginResultMapper implements Function<ExpedienteItemResponse, ObservableSource<LoginUser>> {
    public final int kind;

    public LoginResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<LoginUser> apply(ExpedienteItemResponse response) {
        if (Boolean.TRUE.equals(response.getApprove()) && response.getResult() != null) {
            return Observable.just(response.getResult());
        }
        return Observable.error(new LoginRejectedException(response.getMessage()));
    }

    /** The server answered but did not accept the stored credentials. */
    public static final class LoginRejectedException extends RuntimeException {
        public LoginRejectedException(String message) {
            super(message);
        }
    }
}
