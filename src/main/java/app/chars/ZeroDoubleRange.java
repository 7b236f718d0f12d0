/*
 * Stateless value for the range 0.0..0.0. Every instance equals every other, hashes to the same
 * fixed number and prints the same text.
 */
package app.chars;

public final class ZeroDoubleRange {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ZeroDoubleRange) {
            ((ZeroDoubleRange) obj).getClass();
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The result is the same for every instance because no field feeds into it.
        return Float.hashCode(0.0F) + (Float.hashCode(0.0F) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "0.0..0.0";
    }
}
