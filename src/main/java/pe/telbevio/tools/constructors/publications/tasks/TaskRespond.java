/*
 * Holds one task's settings and its answers. These cover date strings, flags, the limit maxRes and
 * the count countRes, the answers list, and a separate temporal Respond. answers is final: the
 * list reference never changes, but addAnswers adds to its contents. The flag esTarCal is stored
 * as a string and read as a boolean by isEsTarCal.
 */
package pe.telbevio.tools.constructors.publications.tasks;

import java.util.ArrayList;

public class TaskRespond {
    private String idGesAca;
    private String fecIni;
    private String fecFin;
    private boolean mosCal;
    private final ArrayList<Respond> answers;
    private String idGesAcaPre;
    private int maxRes;
    private int countRes;
    private Respond temporal;
    private boolean esCal;
    private boolean esTal;
    private String esTarCal;

    /**
     * The parameter order differs from the field order, with idGesAcaPre second and answers near
     * the end, so match arguments by position carefully. answers is kept by reference and must be
     * non-null for addAnswers to work.
     */
    public TaskRespond(String idGesAca, String idGesAcaPre, String fecIni, String fecFin, boolean mosCal, boolean esCal, boolean esTal,String esTarCal, int maxRes, int countRes, ArrayList<Respond> answers, Respond temporal) {
        this.idGesAca = idGesAca;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.mosCal = mosCal;
        this.answers = answers;
        this.idGesAcaPre = idGesAcaPre;
        this.maxRes = maxRes;
        this.countRes = countRes;
        this.temporal = temporal;
        this.esCal = esCal;
        this.esTal = esTal;
        this.esTarCal = esTarCal;
    }

    /**
     * Only appends to answers. It does not change countRes or check it against maxRes, so both
     * values change only through their own setters.
     */
    public void addAnswers(Respond res){
        this.answers.add(res);
    }
    public ArrayList<Respond> getAnswers() {
        return answers;
    }

    public int getCountRes() {
        return countRes;
    }

    public String getFecFin() {
        return fecFin;
    }

    public String getFecIni() {
        return fecIni;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaPre() {
        return idGesAcaPre;
    }

    public int getMaxRes() {
        return maxRes;
    }

    public Respond getTemporal() {
        return temporal;
    }

    public boolean isEsCal() {
        return esCal;
    }

    public boolean isEsTal() {
        return esTal;
    }

    /**
     * Trims and lower-cases the stored string, then returns true only for an exact "true". For
     * example, " TRUE " gives true, while "1" or "yes" gives false. A null esTarCal throws a
     * NullPointerException.
     */
    public boolean isEsTarCal() {
        return this.esTarCal.trim().toLowerCase().equals("true");
    }

    public boolean isMosCal() {
        return mosCal;
    }

    public void setCountRes(int countRes) {
        this.countRes = countRes;
    }

    public void setEsCal(boolean esCal) {
        this.esCal = esCal;
    }

    public void setEsTal(boolean esTal) {
        this.esTal = esTal;
    }

    public void setEsTarCal(String esTarCal) {
        this.esTarCal = esTarCal;
    }

    public void setFecFin(String fecFin) {
        this.fecFin = fecFin;
    }

    public void setFecIni(String fecIni) {
        this.fecIni = fecIni;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaPre(String idGesAcaPre) {
        this.idGesAcaPre = idGesAcaPre;
    }

    public void setMaxRes(int maxRes) {
        this.maxRes = maxRes;
    }

    public void setMosCal(boolean mosCal) {
        this.mosCal = mosCal;
    }

    public void setTemporal(Respond temporal) {
        this.temporal = temporal;
    }
}
