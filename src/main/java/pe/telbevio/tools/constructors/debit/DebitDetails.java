/*
 * Stores one string given at construction and exposes no way to read it.
 */
package pe.telbevio.tools.constructors.debit;

public class DebitDetails {
    private String test;

    public DebitDetails(String test) {
        this.test = test;
    }
}
