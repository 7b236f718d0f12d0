/*
 * Holds a competence as a node that can nest: each instance carries its identifiers, course order,
 * text, level and order, notVis1, colNot and visNotNeg, plus a list of child nodes of the same
 * type. compareTo gives the same ordering as Competence, ascending by comNiv then comOrd. It looks
 * only at the node itself, never at its children or at curOrd.
 */
package pe.telbevio.tools.constructors.notebook;

import java.util.ArrayList;

public class CompetenceNB implements Comparable<CompetenceNB> {
    private String idComCur;
    private String idComCurPad;
    private String idComCurOri;
    private int curOrd;
    private String com;
    private String comLey;
    private String nomAbr;
    private int comNiv;
    private int comOrd;
    private String notVis1;
    /**
     * The child list is the same object the caller passed in. The constructor and setter store the
     * reference and the getter returns it, so adding to it from outside changes this node. It may
     * also be null, and callers walking the nesting must allow for that.
     */
    private ArrayList<CompetenceNB> competenceNBS;
    private String colNot;
    private boolean visNotNeg;

    /**
     * The last line is reached only when comNiv is not greater and, at the same level, the orders
     * are equal. A lower level gives -1; otherwise both keys match and the result is 0. Sorting a
     * parent's list does not sort the lists inside its children, so each level must be sorted
     * separately.
     */
    @Override
    public int compareTo(CompetenceNB nb) {
        if (comNiv > nb.comNiv){
            return 1;
        }
        if (comNiv == nb.getComNiv() && comOrd < nb.getComOrd()){
            return  -1;
        }
        if (comNiv == nb.getComNiv() && comOrd > nb.getComOrd()){
            return  1;
        }
        return comNiv < nb.getComNiv() ? -1 : 0;
    }

    public CompetenceNB(String idComCur, String idComCurPad, String idComCurOri, int curOrd, String com, String comLey, String nomAbr, int comNiv, int comOrd, String notVis1, String colNot, boolean visNotNeg, ArrayList<CompetenceNB> competenceNBS) {
        this.idComCur = idComCur;
        this.idComCurPad = idComCurPad;
        this.idComCurOri = idComCurOri;
        this.curOrd = curOrd;
        this.com = com;
        this.comLey = comLey;
        this.nomAbr = nomAbr;
        this.comNiv = comNiv;
        this.comOrd = comOrd;
        this.notVis1 = notVis1;
        this.competenceNBS = competenceNBS;
        this.colNot = colNot;
        this.visNotNeg = visNotNeg;
    }

    public String getColNot() {
        return colNot;
    }

    public String getCom() {
        return com;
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

    public ArrayList<CompetenceNB> getCompetenceNBS() {
        return competenceNBS;
    }

    public int getCurOrd() {
        return curOrd;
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

    public String getNomAbr() {
        return nomAbr;
    }

    public String getNotVis1() {
        return notVis1;
    }

    public boolean isVisNotNeg() {
        return visNotNeg;
    }

    public void setColNot(String colNot) {
        this.colNot = colNot;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setComLey(String comLey) {
        this.comLey = comLey;
    }

    public void setComNiv(int comNiv) {
        this.comNiv = comNiv;
    }

    public void setComOrd(int comOrd) {
        this.comOrd = comOrd;
    }

    public void setCompetenceNBS(ArrayList<CompetenceNB> competenceNBS) {
        this.competenceNBS = competenceNBS;
    }

    public void setCurOrd(int curOrd) {
        this.curOrd = curOrd;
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

    public void setNomAbr(String nomAbr) {
        this.nomAbr = nomAbr;
    }

    public void setNotVis1(String notVis1) {
        this.notVis1 = notVis1;
    }

    public void setVisNotNeg(boolean visNotNeg) {
        this.visNotNeg = visNotNeg;
    }
}
