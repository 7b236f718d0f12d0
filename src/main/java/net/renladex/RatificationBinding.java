/*
 * Adds the argument's string form as a query name with no value, so it appears as a bare name; a
 * null argument adds nothing.
 */
package net.renladex;

public final class RatificationBinding extends ParameterBinder {
    public final boolean encoded;

    public RatificationBinding(boolean encoded) {
        this.encoded = encoded;
    }

    @Override
    public final void apply(RecoverBinding recoverBinding, Object obj) {
        if (obj == null) {
            return;
        }
        recoverBinding.addQueryParam(obj.toString(), (String) null, this.encoded);
    }
}
