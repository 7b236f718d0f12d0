/*
 * Describes one node of a tree that Gson reads from nested JSON. Child nodes of the same type sit
 * in one of five lists stored under different keys, and the title, start and end each arrive under
 * two alternative keys. The getters hide those alternatives by returning the first present value,
 * so callers see a single title, start, end and child list per node. collapsed and parents carry
 * no @Expose and, unlike the final fields, can be changed after construction through setters.
 */
package pe.telbevio.tools.constructors.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyClass {

    /**
     * The parameters planTem, isClass and visiAlu are stored in title2, type and visAlu. The five
     * child lists are stored by reference as passed.
     */
    public MyClass(
            String idEtaUniDid,
            String idPlanTem,
            String idComCur,
            String title,
            String planTem,
            String description,
            String dateStart,
            String dateEnd,
            String dateStart1,
            String dateEnd1,
            String idCurAsi,
            boolean isClass,
            int level,
            boolean visiAlu,
            List<MyClass> subCategory0,
            List<MyClass> subCategory1,
            List<MyClass> subCategory2,
            List<MyClass> subCategory3,
            List<MyClass> subCategory4,
            boolean collapsed,
            String parents
    ) {
        this.idEtaUniDid = idEtaUniDid;
        this.idPlanTem = idPlanTem;
        this.idComCur = idComCur;
        this.title = title;
        this.title2 = planTem;
        this.description = description;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.dateEnd1 = dateEnd1;
        this.dateStart1 = dateStart1;
        this.idCurAsi = idCurAsi;
        this.type = isClass;
        this.level = level;
        this.visAlu = visiAlu;
        this.subCategory0 = subCategory0;
        this.subCategory1 = subCategory1;
        this.subCategory2 = subCategory2;
        this.subCategory3 = subCategory3;
        this.subCategory4 = subCategory4;
        this.collapsed = collapsed;
        this.parents = parents;
    }

    @Expose
    @SerializedName("IdEtaUniDid")
    private final String idEtaUniDid;
    @Expose
    @SerializedName("IdPlanTem")
    private final String idPlanTem;
    @Expose
    @SerializedName("IdComCur")
    private final String idComCur;
    @Expose
    @SerializedName("Tit")
    private final String title;
    @Expose
    @SerializedName("PlanTem")
    private final String title2;
    @Expose
    @SerializedName("Des")
    private final String description;
    @Expose
    @SerializedName("FecUniIni")
    private final String dateStart;
    @Expose
    @SerializedName("FecUniFin")
    private final String dateEnd;
    /**
     * FecFin and FecIni back up FecUniFin and FecUniIni, and the getters read them only when the
     * first key is null.
     */
    @Expose
    @SerializedName("FecFin")
    private final String dateEnd1;
    @Expose
    @SerializedName("FecIni")
    private final String dateStart1;

    @Expose
    @SerializedName("IdCurAsi")
    private final String idCurAsi;
    @Expose
    @SerializedName("EsCla")
    private final boolean type;
    @Expose
    @SerializedName("Niv")
    private final int level;
    @Expose
    @SerializedName("VisAlu")
    private final boolean visAlu;
    /**
     * Each nesting depth uses its own key, yet getSubCategory returns only one list. A node with
     * children under two keys therefore exposes only the first non-empty list.
     */
    @Expose
    @SerializedName("ListUniDid")
    private final List<MyClass> subCategory0;
    @Expose
    @SerializedName("ListUniDidHijo1")
    private final List<MyClass> subCategory1;
    @Expose
    @SerializedName("ListUniDidHijo2")
    private final List<MyClass> subCategory2;
    @Expose
    @SerializedName("ListUniDidHijo3")
    private final List<MyClass> subCategory3;
    @Expose
    @SerializedName("ListUniDidHijo4")
    private final List<MyClass> subCategory4;

    /**
     * Not final and not exposed: this is local state set through setters after the node is built.
     */
    private boolean collapsed;
    private String parents;

    public String getDateEnd() {
        // With dateEnd null and dateEnd1 set, this returns dateEnd1; with both null, it returns
        // null.
        return dateEnd != null ? dateEnd : dateEnd1;
    }

    public String getDateStart() {
        return dateStart != null ? dateStart : dateStart1;
    }

    public String getDescription() {
        return description;
    }

    public String getIdComCur() {
        return idComCur;
    }

    public String getIdCurAsi() {
        return idCurAsi;
    }

    public String getIdEtaUniDid() {
        return idEtaUniDid;
    }

    public String getIdPlanTem() {
        return idPlanTem;
    }

    public int getLevel() {
        return level;
    }

    public String getParents() {
        return parents;
    }

    /**
     * With subCategory0 empty and subCategory1 holding two nodes, this returns subCategory1. The
     * chosen field list itself is returned, so a caller's changes alter this node. subCategory4 is
     * returned even when empty. A fresh empty list is returned only when subCategory4 is null and
     * the other four are null or empty, and adding to that list changes nothing.
     */
    public List<MyClass> getSubCategory() {
        // Retorna la primera lista no vacía o, si no hay, la última
        if (subCategory0 != null && !subCategory0.isEmpty()) {
            return subCategory0;
        } else if (subCategory1 != null && !subCategory1.isEmpty()) {
            return subCategory1;
        } else if (subCategory2 != null && !subCategory2.isEmpty()) {
            return subCategory2;
        } else if (subCategory3 != null && !subCategory3.isEmpty()) {
            return subCategory3;
        } else if (subCategory4 != null) {
            return subCategory4;
        } else {
            return new ArrayList<>(); // Lista vacía si la última es nula
        }
    }

    public String getTitle() {
        // Uses the same fallback: title2 is read only when title is null.
        return title != null ? title : title2;
    }

    public boolean isClass() {
        return type;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isVisAlu() {
        return visAlu;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }
}
