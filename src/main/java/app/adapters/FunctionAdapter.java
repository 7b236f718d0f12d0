package app.adapters;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument function to the Function type futures take. Kind 10: the function maps
 * the list of finished requests to the monitor's result.
 */
public final class FunctionAdapter implements Function<Object, Object> {

    public final Object function;
    public final int kind;

    public FunctionAdapter(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        switch (kind) {
            default:
                return ((Function1<Object, Object>) function).invoke(input);
        }
    }
}
