/*
 * Request header bundling CodUsu, Maq and a list under "Comentarios" with the IdPerLog and TK pair
 * given to BaseHeader. Gson serializes the list as a JSON array of its elements.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RegisterCommentTutHeader extends BaseHeader {

    @SerializedName("CodUsu")
    private final String codUsu;

    @SerializedName("Maq")
    private final String maq;

    @SerializedName("Comentarios")
    private final ArrayList<CommentHeader2> comments;

    /**
     * The raw ArrayList parameter is stored as the typed comments field with no element check. The
     * caller's list object itself is kept, so later changes to it show up in the serialized
     * output.
     */
    public RegisterCommentTutHeader(ArrayList comments, String codUsu, String maq,
                                    String idPerLog, String tk) {
        super(idPerLog, tk);
        this.codUsu = codUsu;
        this.maq = maq;
        this.comments = comments;
    }

    @Override
    public final String toString() {
        // This text lists only CodUsu, Maq, IdPerLog and TK; the comments list does not appear in
        // it.
        return new StringBuilder()
                .append("\n                    RegisterCommentTutHeader {\n" +
                        "                       \"CodUsu\" : ")
                .append("\"").append(codUsu).append("\",\n")
                .append("                       \"Maq\" : ")
                .append("\"").append(maq).append("\",\n")
                .append("                       \"IdPerLog\" : ")
                .append("\"").append(IdPerLog).append("\",\n")
                .append("                       \"TK\" : ")
                .append("\"").append(TK).append("\"\n")
                .append("                     }\n                    ")
                .toString();
    }
}
