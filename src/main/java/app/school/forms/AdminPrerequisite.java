/*
 * Holds one prerequisite entry. Four fields are mapped to JSON keys through @SerializedName and
 * fixed at construction. Four mutable fields have no JSON mapping and carry per-item state that is
 * edited in place after creation. Instances sort by pos through compareTo.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminPrerequisite implements Comparable<AdminPrerequisite> {

    @Expose
    @SerializedName("IdForAdmPre")
    private final String idForPre;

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
     * Orders by pos ascending, and Integer.compare avoids subtraction overflow. For example, pos 1
     * against pos 3 gives a negative value, so 1 sorts first, and equal pos gives 0.
     */
    @Override
    public int compareTo(AdminPrerequisite o) {
        return Integer.compare(getPos(), o.getPos());
    }

    public AdminPrerequisite(
            String idForPre,
            String pre,
            int pos,
            boolean tieDet,
            String obs,
            int accept,
            boolean showObs,
            String error
    ) {
        this.idForPre = idForPre;
        this.pre = pre;
        this.pos = pos;
        this.tieDet = tieDet;
        this.obs = obs;
        this.accept = accept;
        this.showObs = showObs;
        this.error = error;
    }

    public String getError() {
        return error;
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

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    /**
     * Flips showObs, so two calls restore the earlier value.
     */
    public void toggleObs() {
        showObs = !showObs;
    }
}
