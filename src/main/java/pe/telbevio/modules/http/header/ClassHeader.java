package pe.telbevio.modules.http.header;

/**
 * Body of CourseClassApi.postClass: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ClassHeader extends BaseHeader {

    public ClassHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
