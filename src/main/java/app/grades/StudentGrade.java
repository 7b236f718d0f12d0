/*
 * Represents one row of the grade list read by Gson from JSON. It also holds screen state that
 * never comes from the server: the note record, the note type, and the editing and changed flags.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentGrade {

    @Expose
    @SerializedName("Cod")
    private String cod;
    @Expose
    @SerializedName("Des")
    private String des;
    @Expose
    @SerializedName("Exo")
    private boolean exo;
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    private StudentNoteRecord noteCur;
    @Expose
    @SerializedName("Ord")
    private int ord;
    @Expose
    @SerializedName("Sec")
    private String sec;

    /**
     * Every new object starts at "_CUALITATIVO" until setTypeNote changes it.
     */
    private String typeNote = "_CUALITATIVO";

    /**
     * New rows start editable and unchanged.
     */
    private boolean isEditing = true;

    private boolean isChanged = false;

    public String getCod() {
        return cod;
    }

    public String getDes() {
        return des;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    /**
     * Creates and keeps an empty StudentNoteRecord on first read, so this never returns null.
     * After setNoteCur(null), the next call builds a fresh record and drops any values set on the
     * old one.
     */
    public StudentNoteRecord getNoteCur() {
        if(noteCur == null)
            noteCur = new StudentNoteRecord();
        return noteCur;
    }

    public int getOrd() {
        return ord;
    }

    public String getSec() {
        return sec;
    }

    public String getTypeNote() {
        return typeNote;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public boolean isExo() {
        return exo;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public void setExo(boolean exo) {
        this.exo = exo;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setNoteCur(StudentNoteRecord noteCur){
        this.noteCur = noteCur;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTypeNote(String typeNote) {
        this.typeNote = typeNote;
    }
}
