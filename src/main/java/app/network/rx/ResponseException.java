/*
 * An HttpException made from a CallResponse, handing it straight to the superclass and adding no
 * state of its own.
 */
package app.network.rx;

import net.renladex.CallResponse;
import net.renladex.HttpException;

public final class ResponseException extends HttpException {
    public ResponseException(CallResponse response) {
        super(response);
    }
}
