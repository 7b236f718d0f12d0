package pe.telbevio.modules.http.header;

/**
 * Body of CourseClassApi.postCourse: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class CourseHeader extends BaseHeader {

    public CourseHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
