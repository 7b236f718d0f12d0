/*
 * A Class-backed container used without full Kotlin reflection. It wraps a Java Class, exposes it
 * through a(), and bases equality, hashing and toString on that class. getMembers always throws.
 */
package kotlin.jvm.internal;

/**
 * A runtime implementation of {@link c_2}.
 */
public final class m_2 implements c_2 {

    public final Class a;

    public m_2(Class jClass) {
        // A null class is rejected here, so a(), hashCode and toString can rely on the field being
        // set.
        Intrinsics.checkNotNullParameter(jClass, "jClass");

        this.a = jClass;
    }

    @Override
    public final Class a() {
        return a;
    }

    @Override
    public final java.util.Collection getMembers() {
        // Members need kotlin-reflect, which the app does not carry.
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object o) {
        // Two containers are equal only when both are this type and wrap equal classes.
        return o instanceof m_2
                && Intrinsics.areEqual(this.a, ((m_2) o).a);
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
