/*
 * Holds one student's identifiers, codes, name, grade and section as mutable strings plus an
 * integer numOrd, with no validation, and orders students by the alu field alone.
 */
package pe.telbevio.tools.constructors.teacher;

public class Student implements Comparable<Student>{
    private String alu,grade,sec;
    private String codAlu,codAluEnc,idAluCicLecEnc,idAluEnc,idGradEnc,idSecEnc,numDocIde,codeGrad,codeGradEnc;
    private int numOrd;

    /**
     * The parameter order, with the four Enc identifiers first and numOrd last, differs from the
     * field order. grade and sec have no setters, so only this constructor sets them.
     */
    public Student(String idAluCicLecEnc, String idAluEnc, String idGradEnc, String idSecEnc,
                   String codAlu, String codAluEnc, String alu, String grade, String sec,
                   String numDocIde, String codeGrad, String codeGradEnc, int numOrd) {
        this.idAluCicLecEnc = idAluCicLecEnc;
        this.idAluEnc = idAluEnc;
        this.idGradEnc = idGradEnc;
        this.idSecEnc = idSecEnc;

        this.codAlu = codAlu;
        this.alu = alu;
        this.numDocIde = numDocIde;

        this.codAluEnc = codAluEnc;
        this.codeGrad = codeGrad;
        this.codeGradEnc = codeGradEnc;
        this.numOrd = numOrd;

        this.grade=grade;
        this.sec=sec;
    }

    public String getAlu() {
        return alu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getCodAluEnc() {
        return codAluEnc;
    }

    public String getCodeGrad() {
        return codeGrad;
    }

    public String getCodeGradEnc() {
        return codeGradEnc;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * The accessors for idAluEnc, idAluCicLecEnc, idGradEnc and idSecEnc drop the Enc suffix in
     * their names, while those for codAluEnc and codeGradEnc keep it.
     */
    public String getIdAlu() {
        return idAluEnc;
    }

    public String getIdAluCicLec() {
        return idAluCicLecEnc;
    }

    public String getIdGrad() {
        return idGradEnc;
    }

    public String getIdSec() {
        return idSecEnc;
    }

    public String getNumDocIde() {
        return numDocIde;
    }

    public int getNumOrd() {
        return numOrd;
    }

    public String getSec() {
        return sec;
    }

    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    public void setCodAluEnc(String codAluEnc) {
        this.codAluEnc = codAluEnc;
    }

    public void setCodeGrad(String codeGrad) {
        this.codeGrad = codeGrad;
    }

    public void setCodeGradEnc(String codeGradEnc) {
        this.codeGradEnc = codeGradEnc;
    }

    public void setIdAlu(String idAlu) {
        this.idAluEnc = idAlu;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLecEnc = idAluCicLec;
    }

    public void setIdGrad(String idGrad) {
        this.idGradEnc = idGrad;
    }

    public void setIdSec(String idSec) {
        this.idSecEnc = idSec;
    }

    public void setNumDocIde(String numDocIde) {
        this.numDocIde = numDocIde;
    }

    public void setNumOrd(int numOrd) {
        this.numOrd = numOrd;
    }

    @Override
    public int compareTo(Student student) {
        // Orders by alu with String.compareTo, which is case-sensitive and compares UTF-16 code
        // units, so "Zoe" sorts before "ana" and accented letters sort after "z". Students with
        // the same alu compare as 0, and a null alu on either side throws NullPointerException.
        return alu.compareTo(student.alu);
    }
}
