package pe.telbevio.modules.http.header;

/**
 * Body of /Configuracion/ConfiguracionGeneralMobile/ListadoGeneral: a ConfigHeader (session pair, school
 * year, group and key of the configuration entries asked for).
 */
public class GeneralListHeader extends ConfigHeader {

    public GeneralListHeader(String IdPerLog, String TK, String IdCicLec, String Grup, String Mot) {
        super(IdPerLog, TK, IdCicLec, Grup, Mot);
    }
}
