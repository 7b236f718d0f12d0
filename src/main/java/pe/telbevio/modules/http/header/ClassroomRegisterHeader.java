package pe.telbevio.modules.http.header;

/**
 * Body of ClassroomApi.postClassroomRegister: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ClassroomRegisterHeader extends BaseHeader {

    public ClassroomRegisterHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
