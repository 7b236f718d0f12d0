/*
 * Mutable triple of par, a noLei flag and menLei text, set in the constructor and changeable
 * through setters. Nothing links the flag to the text, so callers must update them together.
 */
package pe.telbevio.tools.constructors;

public class PeopleMessageSeen {
    private String par;
    private boolean noLei;
    private String menLei;

    public PeopleMessageSeen(String par, boolean noLei, String menLei) {
        this.par = par;
        this.noLei = noLei;
        this.menLei = menLei;
    }

    public String getMenLei() {
        return menLei;
    }

    public String getPar() {
        return par;
    }

    public boolean isNoLei() {
        return noLei;
    }

    public void setMenLei(String menLei) {
        this.menLei = menLei;
    }

    public void setNoLei(boolean noLei) {
        this.noLei = noLei;
    }

    public void setPar(String par) {
        this.par = par;
    }
}
