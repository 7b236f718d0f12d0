/*
 * Holds a fixed id and text pair, idComCur and comCur, that is set only by the constructor and
 * never changed after that.
 */
package pe.telbevio.tools.constructors.publications.newData;

public class CompetenceCourse {
    private final String idComCur;
    private final String comCur;

    public CompetenceCourse(String idComCur, String comCur) {
        this.idComCur = idComCur;
        this.comCur = comCur;
    }

    public String getComCur() {
        return comCur;
    }

    public String getIdComCur() {
        return idComCur;
    }
}
