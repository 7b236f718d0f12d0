package app.record;

/** A record listed and sorted by its name. */
public class NamedRecord {

    public final String name;

    public NamedRecord(String name) {
        this.name = name;
    }
}
