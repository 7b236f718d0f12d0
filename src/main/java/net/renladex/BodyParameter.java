/*
 * Binds one method argument as the request body. A null argument fails with an error naming the
 * method and parameter index; otherwise the converter turns it into a RequestBody stored on the
 * binding, and an IOException from the converter is rethrown as a parameter error carrying it as
 * cause.
 */
package net.renladex;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.RequestBody;

public final class BodyParameter extends ParameterBinder {
    public final Method method;
    public final CompetenceSwipeAction converter;
    public final int index;

    public BodyParameter(Method method, int index, CompetenceSwipeAction converter) {
        this.method = method;
        this.index = index;
        this.converter = converter;
    }

    @Override
    public final void apply(RecoverBinding binding, Object obj) {
        if (obj == null) {
            throw ParameterBinder.parameterError(this.method, this.index, "Body parameter value must not be null.");
        }
        try {
            // Replaces any body set earlier.
            binding.body = (RequestBody) converter.convert(obj);
        } catch (IOException e) {
            throw ParameterBinder.parameterErrorWithCause(this.method, e, this.index, "Unable to convert " + obj + " to RequestBody");
        }
    }
}
