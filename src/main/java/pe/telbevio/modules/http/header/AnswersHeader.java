package pe.telbevio.modules.http.header;

/**
 * Body of /Covid19/FichasDeclaracion/ListarRespuestas: the login id, token and the family sheet's
 * id (sent as IdFicSin, as SinFileHeader does).
 */
public class AnswersHeader extends SinFileHeader {
    public AnswersHeader(String idPerLog, String tk, String idFicSin) {
        super(idPerLog, tk, idFicSin);
    }
}
