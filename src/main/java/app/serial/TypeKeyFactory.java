package app.serial;

/**
 * The key under which the components of one type are kept (ChatDirectoryBinding.setOf): two keys
 * of the same type are equal.
 */
public final class TypeKeyFactory {
    public final Class<?> type;

    private TypeKeyFactory(Class<?> type) {
        this.type = type;
    }

    public static TypeKeyFactory of(Class<?> type) {
        type.getClass();
        return new TypeKeyFactory(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKeyFactory && ((TypeKeyFactory) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
