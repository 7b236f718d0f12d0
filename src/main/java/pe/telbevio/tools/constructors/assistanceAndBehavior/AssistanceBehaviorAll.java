/*
 * Holds a list of lists of AssistanceAndBehavior together with two int counters, cPeriods and
 * periodNow. The no-argument constructor leaves the list null and both ints 0. A caller that uses
 * it must call setAssistanceBehavior before walking the list.
 */
package pe.telbevio.tools.constructors.assistanceAndBehavior;

import java.util.ArrayList;

public class AssistanceBehaviorAll {
    private int cPeriods;
    private int periodNow;
    /**
     * Both the outer and the inner lists are kept by reference. Nothing here ties their sizes to
     * cPeriods or relates periodNow to a valid index.
     */
    private ArrayList<ArrayList<AssistanceAndBehavior>> assistanceBehavior;

    public AssistanceBehaviorAll(int cPeriods, int periodNow, ArrayList<ArrayList<AssistanceAndBehavior>> assistanceBehavior) {
        this.cPeriods = cPeriods;
        this.periodNow = periodNow;
        this.assistanceBehavior = assistanceBehavior;
    }

    public AssistanceBehaviorAll() {

    }

    public ArrayList<ArrayList<AssistanceAndBehavior>> getAssistanceBehavior() {
        return assistanceBehavior;
    }

    public int getPeriodNow() {
        return periodNow;
    }

    public int getcPeriods() {
        return cPeriods;
    }

    public void setAssistanceBehavior(ArrayList<ArrayList<AssistanceAndBehavior>> assistanceBehavior) {
        this.assistanceBehavior = assistanceBehavior;
    }

    public void setPeriodNow(int periodNow) {
        this.periodNow = periodNow;
    }

    public void setcPeriods(int cPeriods) {
        this.cPeriods = cPeriods;
    }


}
