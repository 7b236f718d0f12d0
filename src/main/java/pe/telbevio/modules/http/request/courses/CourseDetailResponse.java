package pe.telbevio.modules.http.request.courses;

import app.base.ApiResponse;

/**
 * Reply of ClassroomApi.postCourseDetail: the shared envelope (Exito, Mensaje, TipoMensaje). No caller reads its
 * result, so the rows it carries are not known from the code.
 */
public class CourseDetailResponse extends ApiResponse {
}
