/*
 * A single-field Gson object holding one IdPro value. ProjectHeader sends a list of them.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ProfessorItem {

    @SerializedName("IdPro")
    String idPro;

    public ProfessorItem(String idPro) {
        this.idPro = idPro;
    }
}
