package pe.telbevio.modules.http.header;

/**
 * Body of StudentFileApi.postFileDelete: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class FileDeleteHeader extends BaseHeader {

    public FileDeleteHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
