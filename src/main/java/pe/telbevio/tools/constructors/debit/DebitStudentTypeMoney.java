/*
 * Groups Debit objects under one typeMoney string, forming the innermost level below
 * DebitStudentByYear.
 */
package pe.telbevio.tools.constructors.debit;

import java.util.ArrayList;

public class DebitStudentTypeMoney {
    private String typeMoney;
    private ArrayList<Debit> debits;

    public DebitStudentTypeMoney(String typeMoney, ArrayList<Debit> debits) {
        this.typeMoney = typeMoney;
        this.debits = debits;
    }

    /**
     * Starts with an empty list. The other constructor keeps the caller's list itself, and
     * getDebits returns the live list so callers can add to it.
     */
    public DebitStudentTypeMoney(String typeMoney) {
        this.typeMoney = typeMoney;
        this.debits = new ArrayList<Debit>();
    }

    public ArrayList<Debit> getDebits() {
        return debits;
    }

    public String getTypeMoney() {
        return typeMoney;
    }

    public void setDebits(ArrayList<Debit> debits) {
        this.debits = debits;
    }

    public void setTypeMoney(String typeMoney) {
        this.typeMoney = typeMoney;
    }
}
