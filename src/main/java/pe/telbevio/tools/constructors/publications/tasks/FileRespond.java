/*
 * Extends File with three strings: idGesAca, idGesAcaRes and pes. The two constructors differ only
 * in how they hand path, name and size to File. One passes a Uri and a long size, the other passes
 * all three as strings. pes has no setter, so it stays as constructed.
 */
package pe.telbevio.tools.constructors.publications.tasks;

import android.net.Uri;

import pe.telbevio.tools.constructors.File;

public class FileRespond extends File {
    private String idGesAca;
    private String idGesAcaRes;
    private String pes;

    public FileRespond(Uri path, String name, long size, String idGesAca, String idGesAcaRes, String pes) {
        super(path, name, size);
        this.idGesAca = idGesAca;
        this.idGesAcaRes = idGesAcaRes;
        this.pes = pes;
    }

    /**
     * This is the string form: path and size go to the File(String, String, String) constructor as
     * text, not as Uri and long.
     */
    public FileRespond(String path, String name, String size, String idGesAca, String idGesAcaRes, String pes) {
        super(path, name, size);
        this.idGesAca = idGesAca;
        this.idGesAcaRes = idGesAcaRes;
        this.pes = pes;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaRes() {
        return idGesAcaRes;
    }

    public String getPes() {
        return pes;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaRes(String idGesAcaRes) {
        this.idGesAcaRes = idGesAcaRes;
    }
}
