package pe.telbevio.modules.http.header;

/**
 * Body of ClassroomApi.postCourseDetail: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class CourseDetailHeader extends BaseHeader {

    public CourseDetailHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
