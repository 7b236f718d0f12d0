package kotlin.jvm.internal;

public final class k extends l_2
        implements ia.f_2 {

    public k(Class owner,
             String name, String signature, int flags) {
        super(b_2.NO_RECEIVER, owner, name, signature, flags);
    }

    public final void b() {
        ((k) (ia.f_2) getReflected()).b();
    }

    @Override
    public final ia.b_2 computeReflected() {
        // getClass() here only forces a null check on t.a.
        t.a.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver) {
        b();
        // Never returns normally: throw null raises NullPointerException.
        throw null;
    }
}
