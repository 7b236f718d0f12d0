/*
 * Pairs a section's numeric code with its name; both are set by the constructor and can be
 * replaced through setters, with no checks on either value.
 */
package pe.telbevio.tools.constructors;

public class Section {

    /**
     * Codigo de la seccion.
     */
    private int codeSection;

    /**
     * Nombre de la seccion.
     */
    private String nameSection;

    public Section(int codeSection, String nameSection) {
        this.codeSection = codeSection;
        this.nameSection = nameSection;
    }

    public int getCodeSection() {
        return codeSection;
    }

    public String getNameSection() {
        return nameSection;
    }

    public void setCodeSection(int codeSection) {
        this.codeSection = codeSection;
    }

    public void setNameSection(String nameSection) {
        this.nameSection = nameSection;
    }
}
