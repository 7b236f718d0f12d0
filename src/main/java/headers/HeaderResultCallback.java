package headers;

import pe.telbevio.modules.http.header.HeaderResponse;

/** Receives a server reply. */
public interface HeaderResultCallback {
    void onSuccess(HeaderResponse response);
}
