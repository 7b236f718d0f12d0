package pe.telbevio.modules.http.header;

/**
 * Body of /Covid19/FichasDeclaracion/ListarPorFamilia: login id, token, the family's id (IdFam)
 * and the school year (IdCicLec), as FamilyListHeader sends them.
 */
public class FamilyFormsHeader extends FamilyListHeader {
    public FamilyFormsHeader(String idPerLog, String tk, String idFam, String idCicLec) {
        super(idPerLog, tk, idFam, idCicLec);
    }
}
