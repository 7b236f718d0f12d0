/*
 * Groups one caption, made of an int type code plus a title, with two int counters and a list of
 * Assistance entries. The constructor and the setter keep the list reference they are given
 * without copying it. Changes made through the caller's list, or through the list returned by
 * getAssistanceBehaviorDetail, are therefore seen by every holder of that reference.
 */
package pe.telbevio.tools.constructors.assistanceAndBehavior;

import java.util.ArrayList;

public class AssistanceAndBehavior {

    private int typeCaption; // 0 titulo, 1 assistencia, 2 comportamiento, 3 assistencia curso
    private String titleCaption;
    private int cont;
    private int accumulated;
    /**
     * May be null. No method here checks it or replaces it with an empty list.
     */
    private ArrayList<Assistance> AssistanceBehaviorDetail;


    /**
     * The fourth argument, acumulado, is stored in accumulated. cont and accumulated are kept
     * exactly as given, with no range check, so zero and negative values are accepted.
     */
    public AssistanceAndBehavior(int typeCaption, String titleCaption, int cont,int acumulado, ArrayList<Assistance> AssistanceBehaviorDetail) {
        this.typeCaption = typeCaption;
        this.titleCaption = titleCaption;
        this.cont = cont;
        this.accumulated = acumulado;
        this.AssistanceBehaviorDetail = AssistanceBehaviorDetail;
    }

    public int getAccumulated() {
        return accumulated;
    }

    public ArrayList<Assistance> getAssistanceBehaviorDetail() {
        return AssistanceBehaviorDetail;
    }

    public int getCont() {
        return cont;
    }

    public String getTitleCaption() {
        return titleCaption;
    }

    public int getTypeCaption() {
        return typeCaption;
    }

    public void setAccumulated(int accumulated) {
        this.accumulated = accumulated;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left resolves to the field and the assignment does take effect.
     */
    public void setAssistanceBehaviorDetail(ArrayList<Assistance> assistanceBehaviorDetail) {
        AssistanceBehaviorDetail = assistanceBehaviorDetail;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }


    public void setTitleCaption(String titleCaption) {
        this.titleCaption = titleCaption;
    }

    public void setTypeCaption(int typeCaption) {
        this.typeCaption = typeCaption;
    }

}
