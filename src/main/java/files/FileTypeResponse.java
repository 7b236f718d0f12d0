package files;

import app.base.ApiResponse;

/**
 * Reply of StudentFileApi.postFileTypes: the shared envelope (Exito, Mensaje, TipoMensaje). No caller reads its
 * result, so the rows it carries are not known from the code.
 */
public class FileTypeResponse extends ApiResponse {
}
