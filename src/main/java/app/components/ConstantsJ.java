package app.components;

/**
 * A component registrar named in the app's manifest meta-data: the class is looked up and created
 * only when get() is called (kind 1: a registrar class with a no-argument constructor).
 */
public final class ConstantsJ {

    public final String className;
    public final int kind;

    public ConstantsJ(String className, int kind) {
        this.className = className;
        this.kind = kind;
    }

    /** A new instance of the named class; an unknown or unusable class is reported as IllegalStateException. */
    public Object get() {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + className, e);
        }
    }
}
