/*
 * Mutable grade entry with an encoded id, a name and an order number. Sorting a list of Grade
 * objects puts them in ascending ord.
 */
package pe.telbevio.tools.constructors;

public class Grade implements Comparable<Grade> {
    private String idGradeEnc;
    private String nameGrade;
    private int ord;

    /**
     * Integer.compare avoids the overflow that subtracting two ord values could cause. Equal ord
     * values return 0, so a stable sort keeps their input order.
     */
    @Override
    public int compareTo(Grade grade) {
        return Integer.compare(ord, grade.getOrd());
    }

    public Grade(String idGradeEnc, String nameGrade, int ord) {
        this.idGradeEnc = idGradeEnc;
        this.nameGrade = nameGrade;
        this.ord = ord;
    }

    public String getIdGradeEnc() {
        return idGradeEnc;
    }

    public String getNameGrade() {
        return nameGrade;
    }

    public int getOrd() {
        return ord;
    }

    public void setIdGradeEnc(String idGradeEnc) {
        this.idGradeEnc = idGradeEnc;
    }

    public void setNameGrade(String nameGrade) {
        this.nameGrade = nameGrade;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }
}
