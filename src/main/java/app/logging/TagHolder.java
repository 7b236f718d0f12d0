package app.logging;

/** The log tag a helper writes its failures under. */
public final class TagHolder {

    public final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}
