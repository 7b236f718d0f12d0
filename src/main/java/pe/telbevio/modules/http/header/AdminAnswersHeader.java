package pe.telbevio.modules.http.header;

/**
 * Body of /Covid19/FichasDeclaracionAdministrativo/ListarRespuestas: the login id, token and the
 * staff sheet's id (sent as IdFicSinAdm, as PaceDetailsHeader does).
 */
public class AdminAnswersHeader extends PaceDetailsHeader {
    public AdminAnswersHeader(String idPerLog, String tk, String idFicSinAdm) {
        super(idPerLog, tk, idFicSinAdm);
    }
}
