package kotlin.jvm.internal;

/**
 * An object which provides access to the corresponding <code>java</code> {@link Class} object it represents.
 */
public interface c_2 extends kotlin.reflect.KDeclarationContainer {

    /**
     * m_2 returns the Class passed to its constructor.
     */
    public Class a();
}
