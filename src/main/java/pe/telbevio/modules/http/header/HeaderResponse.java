package pe.telbevio.modules.http.header;

import app.base.ApiResponse;

/** A server reply handed to a HeaderResultCallback: the shared envelope (Exito, Mensaje, TipoMensaje). */
public class HeaderResponse extends ApiResponse {
}
