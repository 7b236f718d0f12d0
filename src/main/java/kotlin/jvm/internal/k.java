/*
 * A one-receiver property reference, built from an owner class, a name, a signature and flags,
 * with no bound receiver. computeReflected passes the reference to Reflection.property1 and then
 * returns this same object, so the reflected form is the reference itself.
 */
package kotlin.jvm.internal;

public final class k extends PropertyReference1Impl
        implements kotlin.reflect.KProperty1 {

    public k(Class owner,
             String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public final void b() {
        ((k) (kotlin.reflect.KProperty1) getReflected()).b();
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        // Hands the reference to the reflection factory, which returns it unchanged.
        Reflection.property1(this);
        return this;
    }

    @Override
    public final Object invoke(Object receiver) {
        b();
        throw null;
    }
}
