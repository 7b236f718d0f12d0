package mapped;

/**
 * A value produced by a ResultMapper.
 */
public final class MappedValue {

    public final Object value;

    public MappedValue(Object value) {
        this.value = value;
    }
}
