package pe.telbevio.modules.http.header;

/**
 * Body of StudentFileApi.postFileTypes: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class FileTypeHeader extends BaseHeader {

    public FileTypeHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
