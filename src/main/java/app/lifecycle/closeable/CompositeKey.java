/*
 * Key value compared only by its integer code. Two keys with the same code are equal and hash
 * identically, since the other hash inputs, TRUE and two nulls, never vary.
 */
package app.lifecycle.closeable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class CompositeKey {

    public final int code;

    public CompositeKey(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CompositeKey)) {
            return false;
        } else {
            CompositeKey otherKey = (CompositeKey) o;
            return this.code == otherKey.code && Objects.equal(null, null) && Objects.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code), Boolean.TRUE, null, null});
    }
}
