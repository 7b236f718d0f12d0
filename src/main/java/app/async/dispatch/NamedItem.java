package app.async.dispatch;

/** An item listed and sorted by its name. */
public class NamedItem {

    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }
}
