/*
 * Holds three strings that are set once in the constructor and only read through getters, so a
 * Child's values cannot change after it is built.
 */
package pe.telbevio.tools.constructors.chat;

public class Child {

    private String gra;
    private String cod;
    private String alu;

    public Child(String gra, String cod, String alu) {
        this.gra = gra;
        this.cod = cod;
        this.alu = alu;
    }

    public String getAlu() {
        return alu;
    }

    public String getCod() {
        return cod;
    }

    public String getGra() {
        return gra;
    }
}
