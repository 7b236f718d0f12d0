/*
 * Groups one student's charges for a single year, held as a string, into a list of
 * DebitStudentTypeMoney entries.
 */
package pe.telbevio.tools.constructors.debit;

import java.util.ArrayList;

public class DebitStudentByYear {
    private String year;
    private ArrayList<DebitStudentTypeMoney> debitMoney;

    public DebitStudentByYear(String year, ArrayList<DebitStudentTypeMoney> debitMoney) {
        this.year = year;
        this.debitMoney = debitMoney;
    }

    /**
     * Begins with an empty list. getDebitMoney returns that same list, so callers fill it in
     * place.
     */
    public DebitStudentByYear(String year) {
        this.year = year;
        this.debitMoney = new ArrayList<DebitStudentTypeMoney>();
    }

    public ArrayList<DebitStudentTypeMoney> getDebitMoney() {
        return debitMoney;
    }

    public String getYear() {
        return year;
    }

    public void setDebitMoney(ArrayList<DebitStudentTypeMoney> debitMoney) {
        this.debitMoney = debitMoney;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
