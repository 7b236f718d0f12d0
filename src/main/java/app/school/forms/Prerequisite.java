/*
 * Holds one prerequisite entry with JSON-mapped fields fixed at construction and mutable per-item
 * state. It also keeps two lists of the imported File type: the files attached to the entry and
 * the files queued in filesDeleting. Neither list carries @Expose, and neither do obs, accept,
 * showObs or error. Both list getters create an empty list on first use, and instances sort by pos
 * through compareTo.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.File;

public class Prerequisite implements Comparable<Prerequisite> {

    private ArrayList<File> filesDeleting;

    /**
     * Read from the JSON key "IdFicSinRes", not one matching the field name.
     */
    @Expose
    @SerializedName("IdFicSinRes")
    private final String idFicSinPre;

    @Expose
    @SerializedName("IdForPre")
    private final String idForPre;

    /**
     * Ascending by pos via Integer.compare. For example, pos 2 against pos 5 returns a negative
     * value, and equal pos returns 0, so a stable sort keeps those items in their input order.
     */
    @Override
    public int compareTo(Prerequisite o) {
        return Integer.compare(getPos(), o.getPos());
    }

    @Expose
    @SerializedName("Pre")
    private final String pre;

    @Expose
    @SerializedName("Pos")
    private final int pos;

    @Expose
    @SerializedName("TieDet")
    private final boolean tieDet;

    private String obs;

    private int accept;

    private boolean showObs;

    private String error;

    /**
     * tieFile is filled from the JSON key "TieArc".
     */
    @Expose
    @SerializedName("TieArc")
    private final boolean tieFile;

    private ArrayList<File> files;

    /**
     * The first two parameters are idForPre then idFicSinPre, the reverse of the field order
     * above, and both are Strings, so swapped arguments still compile. files may be null here,
     * because getFiles replaces null with an empty list.
     */
    public Prerequisite(
            String idForPre,
            String idFicSinPre,
            String pre,
            int pos,
            boolean tieDet,
            boolean tieFile,
            ArrayList<File> files,
            String obs,
            int accept,
            boolean showObs,
            String error
    ) {
        this.idFicSinPre = idFicSinPre;
        this.idForPre = idForPre;
        this.pre = pre;
        this.pos = pos;
        this.tieDet = tieDet;
        this.obs = obs;
        this.accept = accept;
        this.showObs = showObs;
        this.error = error;
        this.tieFile = tieFile;
        this.files = files;
    }

    public String getError() {
        return error;
    }

    public ArrayList<File> getFiles() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    /**
     * Like getFiles, creates and stores the list on the first call, so it never returns null and
     * additions persist on this object.
     */
    public ArrayList<File> getFilesDeleting() {
        if (filesDeleting == null) {
            filesDeleting = new ArrayList<>();
        }
        return filesDeleting;
    }

    public String getIdFicSinPre() {
        return idFicSinPre;
    }

    public String getIdForPre() {
        return idForPre;
    }

    public String getObs() {
        return obs;
    }

    public int getPos() {
        return pos;
    }

    public String getPre() {
        return pre;
    }

    public int isAccept() {
        return accept;
    }

    public boolean isShowObs() {
        return showObs;
    }

    public boolean isTieDet() {
        return tieDet;
    }

    public boolean isTieFile() {
        return tieFile;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    public void setFilesDeleting(ArrayList<File> filesDeleting) {
        this.filesDeleting = filesDeleting;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void toggleObs() {
        showObs = !showObs;
    }
}
