package pe.telbevio.modules.http.header;

/**
 * Body of /Covid19/FichasDeclaracionAdministrativo/ListarPorUsuario: login id, token, the staff
 * member's id (IdAdm) and the school year (IdCicLec), as AdminListHeader sends them.
 */
public class AdminFormsHeader extends AdminListHeader {
    public AdminFormsHeader(String idPerLog, String tk, String idAdm, String idCicLec) {
        super(idPerLog, tk, idAdm, idCicLec);
    }
}
