/*
 * Adds a named string value to a request under construction, where kind picks the target: 0 a form
 * field, 1 a header, any other value a query parameter. The constructor requires a non-null name
 * and sets the converter to the shared ToStringConverter; apply uses the argument's toString and
 * skips null arguments, so absent values are simply left out.
 */
package net.renladex;

import java.util.Objects;

import okhttp3.FormBody;

public final class FieldParameter extends ParameterBinder {
    public final int kind;
    public final boolean encoded;
    public final String name;
    public final ToStringConverter converter;

    public FieldParameter(String name, boolean encoded, int kind) {
        super();
        this.kind = kind;
        // Each branch sets the same fields; kind only changes behavior in apply.
        switch (kind) {
            case 1: {
                ToStringConverter converter = ToStringConverter.INSTANCE;
                // A null name throws NullPointerException with message name == null when the
                // binder is built, not when a request is made.
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
                break;
            }
            case 2: {
                ToStringConverter converter = ToStringConverter.INSTANCE;
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
                break;
            }
            default: {
                ToStringConverter converter = ToStringConverter.INSTANCE;
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
            }
        }
    }

    @Override
    public final void apply(RecoverBinding recoverBinding, Object obj) {
        switch (kind) {
            case 0: {
                // A null argument or a null string form adds nothing.
                if (obj != null) {
                    String value = obj.toString();
                    if (value != null) {
                        FormBody.Builder builder = recoverBinding.formBuilder;
                        String str = this.name;
                        // addEncoded takes name and value as already percent-encoded; add encodes
                        // them itself.
                        if (this.encoded) {
                            builder.addEncoded(str, value);
                            break;
                        } else {
                            builder.add(str, value);
                            break;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 1: {
                if (obj != null) {
                    String value = obj.toString();
                    if (value != null) {
                        // The encoded flag is passed on to RecoverBinding unchanged.
                        recoverBinding.addHeader(this.name, value, this.encoded);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Kind 2 and any value other than 0 or 1 land here as query parameters.
            default: {
                if (obj != null) {
                    String value = obj.toString();
                    if (value != null) {
                        recoverBinding.addQueryParam(this.name, value, this.encoded);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
