package app.entry;

/** An entry sorted by its key. */
public class SortEntry {

    public final String key;

    public SortEntry(String key) {
        this.key = key;
    }
}
