package pe.telbevio.modules.http.header;

/**
 * Body of ClassroomApi.postClassroomList/postClassroomSearch: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ClassroomHeader extends BaseHeader {

    public ClassroomHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
