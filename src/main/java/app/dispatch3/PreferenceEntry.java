package app.dispatch3;

/**
 * One row of the background-work preference table: a key and its long value (null when unset).
 */
public final class PreferenceEntry {

    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
