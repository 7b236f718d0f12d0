/*
 * Holds one child's record as final public fields, and passes only the code and name, with true
 * for selected, to ChildEntry.
 */
package models;

import family.ChildEntry;

/**
 * A family's child as a selectable row of the publications filter: the child's full record, shown
 * by its code and name and selected by default.
 */
public final class SelectableChild extends ChildEntry {
    /**
     * These twenty fields are stored exactly as given, with no checks, so null or empty strings
     * pass through unchanged.
     */
    public final String idAluCicLec;
    public final String idAlu;
    public final String apApt;
    public final String apMat;
    public final String description;
    public final String urlFot;
    public final String grade;
    public final String section;
    public final String idGradEnc;
    public final String idSecEnc;
    public final String dni;
    public final String fecNac;
    public final String sex;
    public final String tut;
    public final String codTut;
    public final String sexTut;
    public final String urlFotTut;
    public final String codGra;
    public final String codGraEnc;
    public final String idAluDes;

    /**
     * All twenty-two parameters are Strings, so swapping two arguments still compiles but stores
     * values in the wrong fields; code and name, the third and fourth, are not kept here but go to
     * the superclass.
     */
    public SelectableChild(String idAluCicLec, String idAlu, String code, String name, String apApt, String apMat,
                           String description, String urlFot, String grade, String section, String idGradEnc,
                           String idSecEnc, String dni, String fecNac, String sex, String tut, String codTut,
                           String sexTut, String urlFotTut, String codGra, String codGraEnc, String idAluDes) {
        // The true argument makes each child start out selected.
        super(code, name, true);
        this.idAluCicLec = idAluCicLec;
        this.idAlu = idAlu;
        this.apApt = apApt;
        this.apMat = apMat;
        this.description = description;
        this.urlFot = urlFot;
        this.grade = grade;
        this.section = section;
        this.idGradEnc = idGradEnc;
        this.idSecEnc = idSecEnc;
        this.dni = dni;
        this.fecNac = fecNac;
        this.sex = sex;
        this.tut = tut;
        this.codTut = codTut;
        this.sexTut = sexTut;
        this.urlFotTut = urlFotTut;
        this.codGra = codGra;
        this.codGraEnc = codGraEnc;
        this.idAluDes = idAluDes;
    }
}
