package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /Gestion/GestionAcademicaMobile/NoticiaMarcarLeido: the session pair, the school, the publication
 * read and who read it (the user, or the child for an authorization).
 */
public class MarkReadHeader extends BaseHeader {

    @SerializedName("IdCol")
    String IdCol;
    @SerializedName("IdGesAca")
    String IdGesAca;
    @SerializedName("IdPer")
    String IdPer;
    @SerializedName("IdUsu")
    String IdUsu;

    public MarkReadHeader(String IdPerLog, String IdCol, String IdGesAca, String IdPer, String TK, String IdUsu) {
        super(IdPerLog, TK);
        this.IdCol = IdCol;
        this.IdGesAca = IdGesAca;
        this.IdPer = IdPer;
        this.IdUsu = IdUsu;
    }
}
