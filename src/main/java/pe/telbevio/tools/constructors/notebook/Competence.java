/*
 * Holds one row of competence data for a student in a course: identifiers kept as Strings, course
 * name, abbreviation and order, two course flags, competence text in several variants, level,
 * order and weight, and four note values. Instances sort through compareTo by comNiv and then
 * comOrd. A list passed to Collections.sort or List.sort therefore comes out grouped by ascending
 * level, with each group in ascending comOrd. No other field takes part in the comparison, and all
 * fields stay mutable through setters.
 */
package pe.telbevio.tools.constructors.notebook;

public class Competence implements Comparable<Competence> {
    /**
     * Fields are declared in a different order from the constructor parameters, which start with
     * idCurAsi; follow the constructor signature, not this list, when building an instance.
     */
    private String comLey;
    private String comAbr;
    private String idComCur;
    private String idComCurPad;
    private String idComCurOri;
    private String idCurAsi;
    private String idCur;
    private String idAluCicLec;
    private String aluCod;
    private String cur;
    private String curAbr;
    /**
     * curOrd is not used by compareTo, so rows from different courses with equal comNiv and comOrd
     * tie.
     */
    private int curOrd;
    private boolean curEsAre;
    private boolean curEsTal;
    private String cutTipDeNot;
    private String com;
    private String com1;
    private String com2;
    private String com3;
    private String com4;
    private String com5;
    /**
     * comNiv and comOrd form the sort key; comPes is carried along but plays no part in ordering.
     */
    private int comNiv;
    private int comOrd;
    private int comPes;
    private String noteVis1;
    private String noteVis2;
    private String noteVis3;
    private String noteVis4;

    /**
     * Orders ascending by comNiv, then by comOrd, using only relational tests, so no subtraction
     * can overflow for extreme int values. Traced: (niv 1, ord 3) against (niv 2, ord 0) fails
     * every branch and reaches the last line, where the levels differ, giving -1. Swapping them
     * hits the first test and gives 1, and (1, 3) against (1, 5) gives -1 at the second test.
     * Equal level and order give 0, so a TreeSet or TreeMap using this ordering keeps only one of
     * two such competences.
     */
    @Override
    public int compareTo(Competence competence) {
        if (comNiv > competence.comNiv){
            return 1;
        }
        if (comNiv == competence.getComNiv() && comOrd < competence.getComOrd()){
            return -1;
        }
        if (comNiv == competence.getComNiv() && comOrd > competence.getComOrd()){
            return 1;
        }
        // Reached only when comNiv is not greater. Equal levels here also mean equal orders,
        // giving 0; otherwise this level is lower and the result is -1.
        return comNiv == competence.getComNiv() ? 0 : -1;
    }

    /**
     * Course fields come first, then com, comLey, comAbr, the three idComCur values, com1 to com5,
     * level, order and weight, and finally noteVis1 to noteVis4. Values are assigned unchanged,
     * nulls included.
     */
    public Competence(String idCurAsi, String idCur, String idAluCicLec, String aluCod, String cur, String curAbr, int curOrd, boolean curEsAre, boolean curEsTal, String cutTipDeNot, String com, String comLey, String comAbr, String idComCur, String idComCurPad, String idComCurOri, String com1, String com2, String com3, String com4, String com5, int comNiv, int comOrd, int comPes, String noteVis1, String noteVis2, String noteVis3, String noteVis4) {
        this.comLey = comLey;
        this.comAbr = comAbr;
        this.idComCur = idComCur;
        this.idComCurPad = idComCurPad;
        this.idComCurOri = idComCurOri;
        this.idCurAsi = idCurAsi;
        this.idCur = idCur;
        this.idAluCicLec = idAluCicLec;
        this.aluCod = aluCod;
        this.cur = cur;
        this.curAbr = curAbr;
        this.curOrd = curOrd;
        this.curEsAre = curEsAre;
        this.curEsTal = curEsTal;
        this.cutTipDeNot = cutTipDeNot;
        this.com = com;
        this.com1 = com1;
        this.com2 = com2;
        this.com3 = com3;
        this.com4 = com4;
        this.com5 = com5;
        this.comNiv = comNiv;
        this.comOrd = comOrd;
        this.comPes = comPes;
        this.noteVis1 = noteVis1;
        this.noteVis2 = noteVis2;
        this.noteVis3 = noteVis3;
        this.noteVis4 = noteVis4;
    }

    public String getAluCod() {
        return aluCod;
    }

    public String getCom() {
        return com;
    }

    public String getCom1() {
        return com1;
    }

    public String getCom2() {
        return com2;
    }

    public String getCom3() {
        return com3;
    }

    public String getCom4() {
        return com4;
    }

    public String getCom5() {
        return com5;
    }

    public String getComAbr() {
        return comAbr;
    }

    public String getComLey() {
        return comLey;
    }

    public int getComNiv() {
        return comNiv;
    }

    public int getComOrd() {
        return comOrd;
    }

    public int getComPes() {
        return comPes;
    }

    public String getCur() {
        return cur;
    }

    public String getCurAbr() {
        return curAbr;
    }

    public int getCurOrd() {
        return curOrd;
    }

    public String getCutTipDeNot() {
        return cutTipDeNot;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdComCur() {
        return idComCur;
    }

    public String getIdComCurOri() {
        return idComCurOri;
    }

    public String getIdComCurPad() {
        return idComCurPad;
    }

    public String getIdCur() {
        return idCur;
    }

    public String getIdCurAsi() {
        return idCurAsi;
    }

    public String getNoteVis1() {
        return noteVis1;
    }

    public String getNoteVis2() {
        return noteVis2;
    }

    public String getNoteVis3() {
        return noteVis3;
    }

    public String getNoteVis4() {
        return noteVis4;
    }

    public boolean isCurEsAre() {
        return curEsAre;
    }

    public boolean isCurEsTal() {
        return curEsTal;
    }

    public void setAluCod(String aluCod) {
        this.aluCod = aluCod;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCom1(String com1) {
        this.com1 = com1;
    }

    public void setCom2(String com2) {
        this.com2 = com2;
    }

    public void setCom3(String com3) {
        this.com3 = com3;
    }

    public void setCom4(String com4) {
        this.com4 = com4;
    }

    public void setCom5(String com5) {
        this.com5 = com5;
    }

    public void setComAbr(String comAbr) {
        this.comAbr = comAbr;
    }

    public void setComLey(String comLey) {
        this.comLey = comLey;
    }

    /**
     * Changing comNiv or comOrd on an element already inside a sorted collection leaves it out of
     * place; remove it, change it, then reinsert it or re-sort.
     */
    public void setComNiv(int comNiv) {
        this.comNiv = comNiv;
    }

    public void setComOrd(int comOrd) {
        this.comOrd = comOrd;
    }

    public void setComPes(int comPes) {
        this.comPes = comPes;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setCurAbr(String curAbr) {
        this.curAbr = curAbr;
    }

    public void setCurEsAre(boolean curEsAre) {
        this.curEsAre = curEsAre;
    }

    public void setCurEsTal(boolean curEsTal) {
        this.curEsTal = curEsTal;
    }

    public void setCurOrd(int curOrd) {
        this.curOrd = curOrd;
    }

    public void setCutTipDeNot(String cutTipDeNot) {
        this.cutTipDeNot = cutTipDeNot;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdComCur(String idComCur) {
        this.idComCur = idComCur;
    }

    public void setIdComCurOri(String idComCurOri) {
        this.idComCurOri = idComCurOri;
    }

    public void setIdComCurPad(String idComCurPad) {
        this.idComCurPad = idComCurPad;
    }

    public void setIdCur(String idCur) {
        this.idCur = idCur;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setNoteVis1(String noteVis1) {
        this.noteVis1 = noteVis1;
    }

    public void setNoteVis2(String noteVis2) {
        this.noteVis2 = noteVis2;
    }

    public void setNoteVis3(String noteVis3) {
        this.noteVis3 = noteVis3;
    }

    public void setNoteVis4(String noteVis4) {
        this.noteVis4 = noteVis4;
    }
}
