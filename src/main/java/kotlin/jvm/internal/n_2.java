package kotlin.jvm.internal;

public final class n_2 extends o_2
        implements ia.g_2 {

    public n_2(Class owner) {
        super(b_2.NO_RECEIVER,
                owner, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                0);
    }

    public final void b() {
        ((n_2) (ia.g_2) getReflected()).b();
    }

    @Override
    public final ia.b_2 computeReflected() {
        // getClass() only forces a null check on t.a.
        t.a.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver, Object parameter) {
        b();
        // throw null raises NullPointerException, so invoke never returns normally.
        throw null;
    }
}
