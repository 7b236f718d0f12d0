/*
 * Mutable holder for four strings describing a teacher entry, with getters and setters and no
 * checks.
 */
package pe.telbevio.tools.constructors;

public class TeacherGeneric {
    private String idAdm;
    private String des;
    private String tipPer;
    private String code;

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getTipPer() {
        return tipPer;
    }

    /**
     * Parameter id fills idAdm and tPer fills tipPer; the other two map by name, and nulls are
     * stored as given.
     */
    public TeacherGeneric(String id, String des, String tPer, String code) {
        this.idAdm = id;
        this.des = des;
        this.tipPer = tPer;
        this.code = code;

    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setTipPer(String tipPer) {
        this.tipPer = tipPer;
    }
}
