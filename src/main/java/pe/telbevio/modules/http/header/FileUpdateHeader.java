package pe.telbevio.modules.http.header;

/**
 * Body of StudentFileApi.postFileUpdate: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class FileUpdateHeader extends BaseHeader {

    public FileUpdateHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
