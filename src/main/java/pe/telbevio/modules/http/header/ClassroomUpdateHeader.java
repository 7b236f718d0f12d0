package pe.telbevio.modules.http.header;

/**
 * Body of ClassroomApi.postClassroomUpdate: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ClassroomUpdateHeader extends BaseHeader {

    public ClassroomUpdateHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
