/*
 * Binds either a Headers argument or a URL. Kind 0 appends all entries of the Headers to the
 * binding's header builder; any other kind sets the binding's url to the argument's toString. Both
 * reject null with a parameter error naming method and index.
 */
package net.renladex;

import java.lang.reflect.Method;

import okhttp3.Headers;

public final class HexUtils extends ParameterBinder {
    public final int kind;
    public final int index;
    public final Method method;

    public HexUtils(Method method, int index, int kind) {
        super();
        this.kind = kind;
        this.method = method;
        this.index = index;
    }

    @Override
    public final void apply(RecoverBinding recoverBinding, Object obj) {
        switch (kind) {
            case 0: {
                Headers headers = (Headers) obj;
                if (headers == null) {
                    throw ParameterBinder.parameterError(this.method, this.index, "Headers parameter must not be null.");
                }
                // addAll appends, so names already present keep their earlier values too.
                recoverBinding.headersBuilder.addAll(headers);
                break;
            }
            default: {
                if (obj == null) {
                    throw ParameterBinder.parameterError(this.method, this.index, "@Url parameter is null.");
                }
                recoverBinding.url = obj.toString();
                break;
            }
        }
    }
}
