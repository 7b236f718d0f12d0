package family;

/**
 * A family's child as a row of the children filter (publications, citations): the child's code, the name
 * shown and whether the child is selected.
 */
public class ChildEntry {
    public final String code;
    public final String name;
    public boolean selected;

    public ChildEntry(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
