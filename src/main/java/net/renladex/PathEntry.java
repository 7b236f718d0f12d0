/*
 * Stores the argument as a request tag keyed by type; per OkHttp, a null argument removes that
 * tag.
 */
package net.renladex;

public final class PathEntry extends ParameterBinder {
    public final Class type;

    public PathEntry(Class type) {
        this.type = type;
    }

    @Override
    public final void apply(RecoverBinding recoverBinding, Object obj) {
        recoverBinding.requestBuilder.tag(this.type, obj);
    }
}
