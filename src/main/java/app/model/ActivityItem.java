/*
 * Gson model for one academic activity entry. Each SerializedName annotation maps a JSON key onto
 * a field, so renaming a key breaks parsing of that field silently. Color and date are kept as raw
 * strings with no parsing or validation here. A key missing from the JSON leaves its field at
 * null, or at false for the attachment flag. All fields have setters, so the object stays mutable
 * after parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ActivityItem {
    @SerializedName("stIdActividadAcademica")
    private String idAct;
    @SerializedName("stTipoActividad")
    private String type;
    /**
     * Color arrives as text, so its format is whatever the JSON sends.
     */
    @SerializedName("stColor")
    private String color;
    @SerializedName("stTitulo")
    private String tit;
    /**
     * The date stays an unparsed string and is not checked.
     */
    @SerializedName("daFecha")
    private String fec;
    /**
     * Whether attachments exist is a flag only; the attachments themselves are not held here.
     */
    @SerializedName("TieneAdjuntos")
    private boolean hasAdj;

    public ActivityItem(String idAct, String type, String color, String tit, String fec, boolean hasAdj) {
        this.idAct = idAct;
        this.type = type;
        this.color = color;
        this.tit = tit;
        this.fec = fec;
        this.hasAdj = hasAdj;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getFec() {
        return this.fec;
    }

    public final boolean getHasAdj() {
        return this.hasAdj;
    }

    public final String getIdAct() {
        return this.idAct;
    }

    public final String getTit() {
        return this.tit;
    }

    public final String getType() {
        return this.type;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setFec(String fec) {
        this.fec = fec;
    }

    public final void setHasAdj(boolean hasAdj) {
        this.hasAdj = hasAdj;
    }

    public final void setIdAct(String idAct) {
        this.idAct = idAct;
    }

    public final void setTit(String tit) {
        this.tit = tit;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
