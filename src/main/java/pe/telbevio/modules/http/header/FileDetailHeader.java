package pe.telbevio.modules.http.header;

/**
 * Body of StudentFileApi.postFileDetail: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class FileDetailHeader extends BaseHeader {

    public FileDetailHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
