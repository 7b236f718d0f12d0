package filter;

/**
 * One child in the citation filter: who it is and whether its citations are shown.
 */
public final class ChildEntry {
    private final String code;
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
}
