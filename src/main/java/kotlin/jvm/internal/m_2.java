package kotlin.jvm.internal;

/**
 * A runtime implementation of {@link c_2}.
 */
public final class m_2 implements c_2 {

    public final Class a;

    public m_2(Class jClass) {
        i_2.e(jClass, "jClass");

        this.a = jClass;
    }

    @Override
    public final Class a() {
        return a;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hashCode both depend only on the wrapped class, keeping them consistent.
        return o instanceof m_2
                && i_2.a(this.a, ((m_2) o).a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        return a + " (Kotlin reflection is not available)";
    }
}
