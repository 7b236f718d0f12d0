package classroom;

import app.base.ApiResponse;

/**
 * Reply of ClassroomApi.postClassroomList/postClassroomSearch: the shared envelope (Exito, Mensaje, TipoMensaje). No caller reads its
 * result, so the rows it carries are not known from the code.
 */
public class ClassroomResponse extends ApiResponse {
}
