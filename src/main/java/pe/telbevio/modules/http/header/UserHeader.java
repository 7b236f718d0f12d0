package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the library's print request (/Biblioteca/PrestamosReservas/Print): the loan and the row printed.
 */
public class UserHeader {
    @SerializedName("IdPre")
    String IdPre;
    @SerializedName("Gp")
    String Gp;

    public UserHeader(String IdPre, String Gp) {
        this.IdPre = IdPre;
        this.Gp = Gp;
    }

    @Override
    public String toString() {
        return "UserHeader{IdPre=" + IdPre + ", Gp=" + Gp + "}";
    }
}
