/*
 * Spreads a multi-valued argument over a wrapped binder: kind 0 walks an Iterable, any other kind
 * an array through reflection, applying handler to each element in order. A null argument adds
 * nothing.
 */
package net.renladex;

import java.lang.reflect.Array;

public final class TimeoutListener extends ParameterBinder {

    public final ParameterBinder handler;
    public final int     kind;

    public TimeoutListener(ParameterBinder handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void apply(RecoverBinding binding, Object v) {
        switch (kind) {
            case 0: {
                Iterable<Object> items = (Iterable<Object>) v;
                if (items == null) return;
                for (Object item : items) {
                    handler.apply(binding, item);
                }
                break;
            }

            default: {
                if (v == null) return;
                // Reflection handles primitive arrays too, boxing each element before the handler
                // sees it.
                int len = Array.getLength(v);
                for (int i = 0; i < len; i++) {
                    handler.apply(binding, Array.get(v, i));
                }
                break;
            }
        }
    }
}
