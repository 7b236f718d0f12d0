/*
 * Pairs three string fields, set by the constructor or setters, with a color lookup that does not
 * read them: getColor maps each of the three suffix constants to a fixed parsed color and anything
 * else to white.
 */
package pe.telbevio.tools.constructors.owl;

import android.graphics.Color;

public class Owl {
    private String idTabMaeDet;
    private String nomAtr;
    private String nomAtrInt;
    private static final String TYPE_GOOD = "_BIEN";
    private static final String TYPE_SO_SO = "_REGULAR";
    private static final String TYPE_BAD = "_MAL";

    public Owl(String idTabMaeDet, String nomAtr, String nomAtrInt) {
        this.idTabMaeDet = idTabMaeDet;
        this.nomAtr = nomAtr;
        this.nomAtrInt = nomAtrInt;
    }

    /**
     * Matches typeti exactly and case-sensitively against the three constants, so "_bien" or
     * "BIEN" falls to the default; a null typeti makes the String switch throw
     * NullPointerException. Each call parses the hex string again.
     */
    public int getColor(String typeti){
        int color;
        switch (typeti) {
            case TYPE_GOOD:
                color = Color.parseColor("#C8E6C9");
                break;
            case TYPE_SO_SO:
                color = Color.parseColor("#FFF8E1");
                break;
            case TYPE_BAD:
                color = Color.parseColor("#FFEBEE");
                break;
            default:
                color = Color.WHITE;
                break;
        }
        return color;
    }

    public String getIdTabMaeDet() {
        return idTabMaeDet;
    }

    public String getNomAtr() {
        return nomAtr;
    }

    public String getNomAtrInt() {
        return nomAtrInt;
    }

    public void setIdTabMaeDet(String idTabMaeDet) {
        this.idTabMaeDet = idTabMaeDet;
    }

    public void setNomAtr(String nomAtr) {
        this.nomAtr = nomAtr;
    }

    public void setNomAtrInt(String nomAtrInt) {
        this.nomAtrInt = nomAtrInt;
    }
}
