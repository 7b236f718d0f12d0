/*
 * A two-argument property reference for "dataStore". Its signature describes a getter that takes a
 * Context and returns a DataStore. The owner class comes from the caller and the flags are 0.
 * computeReflected passes the reference to Reflection.property2 and returns itself.
 */
package kotlin.jvm.internal;

public final class n_2 extends PropertyReference2Impl
        implements kotlin.reflect.KProperty2 {

    public n_2(Class owner) {
        super(
                owner, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                0);
    }

    public final void b() {
        ((n_2) (kotlin.reflect.KProperty2) getReflected()).b();
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        // Hands the reference to the reflection factory, which returns it unchanged.
        Reflection.property2(this);
        return this;
    }

    @Override
    public final Object invoke(Object receiver, Object parameter) {
        b();
        throw null;
    }
}
