package pe.telbevio.tools.constructors.publications.newData;

/**
 * One grading option of a course competence (the server's "texto" / "valor" pair), e.g. "Logro destacado" / "AD".
 */
public class TypeQualify {
    private final String text;
    private final String value;

    public TypeQualify(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
