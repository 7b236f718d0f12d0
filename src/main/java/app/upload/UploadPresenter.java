package app.upload;

import app.model.MessageRequest;
import app.model.Result;
import app.query.QueryResult;
import app.response.AuthUiException;
import app.viewmodel.ResultHandler;

/**
 * A step that looks up how an account signs in: a request whose provider is among the account's
 * methods succeeds with the request; otherwise the lookup fails with code 3 (another provider).
 */
public class UploadPresenter extends ResultHandler {

    public void handleResult(MessageRequest request, QueryResult result) {
        if (result != null && result.methods != null && result.methods.contains(request.provider)) {
            setResult(Result.success(request));
        } else {
            setResult(Result.failure(new AuthUiException(3, "El correo usa otro proveedor", null)));
        }
    }
}
