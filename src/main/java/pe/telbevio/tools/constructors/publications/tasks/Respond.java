/*
 * Holds one task answer: its id, text res, grade string cal, date string and a list of FileRespond
 * attachments. type holds a TypeRespond constant, and resTem and hasResPro are kept as plain
 * flags. Nothing here checks the values or links them to each other. Every member other than the
 * constructor just reads or replaces one field.
 */
package pe.telbevio.tools.constructors.publications.tasks;

import java.util.ArrayList;

public class Respond {
    private String idGesAcaRes;
    private String res;
    private boolean resTem;
    private String cal;
    private String date;
    /**
     * Kept as the caller's reference. setListFiles replaces the list as a whole, while changes
     * made through getListFiles act on the same list object. It may be null if null was passed in.
     */
    private ArrayList<FileRespond> listFiles;
    private TypeRespond type;
    private boolean hasResPro;

    /**
     * Stores every argument unchanged, with no copy of listFiles and no null checks.
     */
    public Respond(String idGesAcaRes, String res, boolean resTem, String cal, String date, ArrayList<FileRespond> listFiles, TypeRespond type, boolean hasResPro) {
        this.idGesAcaRes = idGesAcaRes;
        this.res = res;
        this.resTem = resTem;
        this.cal = cal;
        this.date = date;
        this.listFiles = listFiles;
        this.type = type;
        this.hasResPro = hasResPro;
    }

    public String getCal() {
        return cal;
    }

    public String getDate() {
        return date;
    }

    public String getIdGesAcaRes() {
        return idGesAcaRes;
    }

    public ArrayList<FileRespond> getListFiles() {
        return listFiles;
    }

    public String getRes() {
        return res;
    }

    public TypeRespond getType() {
        return type;
    }

    public boolean isHasResPro() {
        return hasResPro;
    }

    public boolean isResTem() {
        return resTem;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHasResPro(boolean hasResPro) {
        this.hasResPro = hasResPro;
    }

    public void setIdGesAcaRes(String idGesAcaRes) {
        this.idGesAcaRes = idGesAcaRes;
    }

    public void setListFiles(ArrayList<FileRespond> listFiles) {
        this.listFiles = listFiles;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setResTem(boolean resTem) {
        this.resTem = resTem;
    }

    public void setType(TypeRespond type) {
        this.type = type;
    }
}
