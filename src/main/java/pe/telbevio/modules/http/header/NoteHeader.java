/*
 * Holds ten String fields and one Double. Gson writes each one under its SerializedName key. It
 * does not extend BaseHeader, so it has no IdPerLog or TK. toString builds a braced JSON-like
 * object in which every value is quoted except NotCualEquDir.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class NoteHeader {

    @SerializedName("IdNotCur")
    String idNotCur;
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdComCur")
    String idComCur;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("IdCurAsi")
    String idCurAsi;
    @SerializedName("IdAdm")
    String idAdm;
    @SerializedName("IdSec")
    String idSec;
    @SerializedName("IdTal")
    String idTal;
    @SerializedName("NotText")
    String notText;
    /**
     * A boxed Double, so it can be null. Gson leaves null fields out by default, so a null value
     * drops NotCualEquDir from the JSON entirely.
     */
    @SerializedName("NotCualEquDir")
    Double notCualEquDir;
    @SerializedName("Per")
    String per;

    public NoteHeader(
            String idNotCur, String idCicLec, String idComCur, String idAluCicLec, String idCurAsi,
            String idAdm, String idSec, String idTal, String notText, Double notCualEquDir, String per
    ) {
        this.idNotCur = idNotCur;
        this.idCicLec = idCicLec;
        this.idComCur = idComCur;
        this.idAluCicLec = idAluCicLec;
        this.idCurAsi = idCurAsi;
        this.idAdm = idAdm;
        this.idSec = idSec;
        this.idTal = idTal;
        this.notText = notText;
        this.notCualEquDir = notCualEquDir;
        this.per = per;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        // NotCualEquDir is appended without quotes so it reads as a number. For example, 15.0
        // prints as "NotCualEquDir":15.0 and a null value prints as "NotCualEquDir":null.
        stb.append("{\"IdNotCur\":\"").append(idNotCur).append("\", \"IdCicLec\":\"")
                .append(idCicLec).append("\", \"IdComCur\":\"")
                .append(idComCur).append("\", \"IdAluCicLec\":\"")
                .append(idAluCicLec).append("\", \"IdCurAsi\":\"")
                .append(idCurAsi).append("\", \"IdAdm\":\"")
                .append(idAdm).append("\", \"IdSec\":\"")
                .append(idSec).append("\", \"IdTal\":\"")
                .append(idTal).append("\", \"NotText\":\"")
                .append(notText).append("\", \"NotCualEquDir\":")
                .append(notCualEquDir).append(", \"Per\":\"")
                .append(per).append("\"}");
        return stb.toString();
    }
}
