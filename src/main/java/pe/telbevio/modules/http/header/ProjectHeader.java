/*
 * Request body with idProy, idCicLec, proy, tipNote, an int period and a professor list, plus the
 * inherited IdPerLog and TK. It has no toString override of its own.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProjectHeader extends BaseHeader {

    @SerializedName("IdProy")
    String idProy;
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("Proy")
    String proy;
    @SerializedName("TipNot")
    String tipNote;
    @SerializedName("Per")
    int per;
    @SerializedName("objProf")
    List<ProfessorItem> profs;

    /**
     * profs arrives as a raw ArrayList and is stored as List<ProfessorItem>. Callers must fill it
     * with ProfessorItem objects for objProf to serialize as [{"IdPro":...}].
     */
    public ProjectHeader(
            String intIdPerLog, String strTK, String idProy, String idCicLec,
            String proy, String tipNote, int per, ArrayList profs) {
        super(intIdPerLog, strTK);
        this.idProy = idProy;
        this.idCicLec = idCicLec;
        this.proy = proy;
        this.tipNote = tipNote;
        this.per = per;
        this.profs = profs;
    }
}
