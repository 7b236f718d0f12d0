/*
 * Holds six values describing one downloadable item: a name, a LibraryType and four strings, all
 * given to the constructor and read back through getters. Items sort by name with surrounding
 * whitespace ignored. yearAcademic is assigned only in the constructor, since no setter writes it.
 */
package pe.telbevio.tools.constructors.note0620;

import app.calendar3.LibraryType;

public class NoteBookDownload implements Comparable<NoteBookDownload> {
    /**
     * Compares trimmed names with String.compareTo, which is case-sensitive and goes by UTF-16
     * code units, so " b" sorts after "a" and "B" before "a". Names differing only in outer spaces
     * compare as 0, and a null name throws NullPointerException.
     */
    @Override
    public int compareTo(NoteBookDownload o) {

        return this.name.trim().compareTo(o.name.trim());
    }

    private String name;
    private LibraryType type;
    private String idPeriodDesEnc;
    private String codeGrade;
    private String codeAlu;
    private String yearAcademic;

    public NoteBookDownload(String name,
                            LibraryType type,
                            String idPeriodDesEnc,
                            String codeGrade,
                            String codeAlu, String yearAcademic) {
        this.name = name;
        this.type = type;
        this.idPeriodDesEnc = idPeriodDesEnc;
        this.codeGrade = codeGrade;
        this.codeAlu = codeAlu;
        this.yearAcademic = yearAcademic;
    }

    public String getCodeAlu() {
        return codeAlu;
    }

    public String getCodeGrade() {
        return codeGrade;
    }

    public String getIdPeriodDesEnc() {
        return idPeriodDesEnc;
    }

    public String getName() {
        return name;
    }

    public LibraryType getType() {
        return type;
    }

    public String getYearAcademic() {
        return yearAcademic;
    }

    public void setCodeAlu(String codeAlu) {
        this.codeAlu = codeAlu;
    }

    public void setCodeGrade(String codeGrade) {
        this.codeGrade = codeGrade;
    }

    public void setIdPeriodDesEnc(String idPeriodDesEnc) {
        this.idPeriodDesEnc = idPeriodDesEnc;
    }

    /**
     * Renaming changes compareTo's result, so any sorted collection holding this item needs
     * re-sorting.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setType(LibraryType type) {
        this.type = type;
    }
}
