/*
 * Holds a grade and section pair as four mutable strings, two identifiers and two display values,
 * with plain getters and setters.
 */
package pe.telbevio.tools.constructors.teacher;

public class GradeSection {
    private String idGrad,idSec,gra,sec;

    /**
     * Arguments go ids first, then gra and sec; each is stored unchanged, null included.
     */
    public GradeSection(String idGrad,String idSec,String gra,String sec) {
        this.idGrad=idGrad;
        this.idSec=idSec;
        this.gra=gra;
        this.sec=sec;
    }

    public String getGra() {
        return gra;
    }

    public String getIdGrad() {
        return idGrad;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getSec() {
        return sec;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdGrad(String idGrad) {
        this.idGrad = idGrad;
    }

    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }
}
