/*
 * Carries sixteen string fields of a pick-up registration on top of the base id/token pair, each
 * exposed through a getter. Unlike the other headers in this package, none of its fields carries a
 * SerializedName annotation, and toString prints its own keys, such as IdRec and UsuCrea.
 */
package pe.telbevio.modules.http.header;

public final class PickUpRegisterHeader extends BaseHeader {

    /**
     * Takes the base id and token first, then the sixteen values in field order. Every argument is
     * stored as given, with no null or format check.
     */
    public PickUpRegisterHeader(String idPerLog, String tk,
                                String idRec, String idAluCicLec,
                                String idMedTra, String medTra,
                                String idMob, String idPerRec,
                                String resApePat, String resApeMat,
                                String resNom, String resTipDI,
                                String resNumDI, String telPerRec,
                                String parPerRec, String mod,
                                String usuCr, String maqCr) {
        super(idPerLog, tk);
        this.idRec = idRec;
        this.idAluCicLec = idAluCicLec;
        this.idMedTra = idMedTra;
        this.medTra = medTra;
        this.idMob = idMob;
        this.idPerRec = idPerRec;
        this.resApePat = resApePat;
        this.resApeMat = resApeMat;
        this.resNom = resNom;
        this.resTipDI = resTipDI;
        this.resNumDI = resNumDI;
        this.telPerRec = telPerRec;
        this.parPerRec = parPerRec;
        this.mod = mod;
        this.usuCr = usuCr;
        this.maqCr = maqCr;
    }

    /**
     * Returns the same field as getIdRecAlu.
     */
    public final String getIdRec() {
        return this.idRec;
    }

    /** The pick-up record's id (IdRecAlu), the same value as getIdRec(). */
    public final String getIdRecAlu() {
        return idRec;
    }

    public final String getIdAluCicLec() {
        return this.idAluCicLec;
    }

    public final String getIdMedTra() {
        return this.idMedTra;
    }

    public final String getMedTra() {
        return this.medTra;
    }

    public final String getIdMob() {
        return this.idMob;
    }

    public final String getIdPerRec() {
        return this.idPerRec;
    }

    public final String getResApePat() {
        return this.resApePat;
    }

    public final String getResApeMat() {
        return this.resApeMat;
    }

    public final String getResNom() {
        return this.resNom;
    }

    public final String getResTipDI() {
        return this.resTipDI;
    }

    public final String getResNumDI() {
        return this.resNumDI;
    }

    public final String getTelPerRec() {
        return this.telPerRec;
    }

    public final String getParPerRec() {
        return this.parPerRec;
    }

    public final String getMod() {
        return this.mod;
    }

    public final String getUsuCr() {
        return this.usuCr;
    }

    public final String getMaqCr() {
        return this.maqCr;
    }
    /**
     * These fields are package-private and not final, so code in this package can read or replace
     * them without going through the getters.
     */
    String idRec;
    String idAluCicLec;
    String idMedTra;
    String medTra;
    String idMob;
    String idPerRec;
    String resApePat;
    String resApeMat;
    String resNom;

    /**
     * toString prints this value under the key ResTipDocIde and resNumDI under ResNumDocIden.
     */
    String resTipDI;
    String resNumDI;
    String telPerRec;
    String parPerRec;
    String mod;
    /**
     * toString labels usuCr and maqCr as UsuCrea and MaqCrea.
     */
    String usuCr;
    String maqCr;


    @Override
    public final String toString() {
        // Lists all sixteen fields in declaration order, then IdPerLog and TK from the base class,
        // each value in quotes. A null field prints as the text null.
        return "RegisterPickUpStudent{\"IdRec\":\"" + this.idRec + "\", \"IdAluCicLec\":\"" + this.idAluCicLec + "\", \"IdMedTra\":\"" + this.idMedTra + "\", \"MedTra\":\"" + this.medTra + "\", \"IdMob\":\"" + this.idMob + "\", \"IdPerRec\":\"" + this.idPerRec + "\", \"ResApePat\":\"" + this.resApePat + "\", \"ResApeMat\":\"" + this.resApeMat + "\", \"ResNom\":\"" + this.resNom + "\", \"ResTipDocIde\":\"" + this.resTipDI + "\", \"ResNumDocIden\":\"" + this.resNumDI + "\", \"TelPerRec\":\"" + this.telPerRec + "\", \"ParPerRec\":\"" + this.parPerRec + "\", \"Mod\":\"" + this.mod + "\", \"UsuCrea\":\"" + this.usuCr + "\", \"MaqCrea\":\"" + this.maqCr + "\", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"" + this.TK + "\"}";
    }

}
