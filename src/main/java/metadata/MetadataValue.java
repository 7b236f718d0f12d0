package metadata;

/**
 * One stored-file metadata field: its value (payload) and whether the user set it (flag) or it
 * still holds the default.
 */
public final class MetadataValue<T> {
    public final boolean flag;
    public final T payload;

    private MetadataValue(T payload, boolean flag) {
        this.payload = payload;
        this.flag = flag;
    }

    public static <T> MetadataValue<T> withDefaultValue(T value) {
        return new MetadataValue<>(value, false);
    }

    public static <T> MetadataValue<T> withUserValue(T value) {
        return new MetadataValue<>(value, true);
    }
}
