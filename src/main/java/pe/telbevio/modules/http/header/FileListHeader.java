package pe.telbevio.modules.http.header;

/**
 * Body of StudentFileApi.postFileList: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class FileListHeader extends BaseHeader {

    public FileListHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
