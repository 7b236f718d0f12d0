/*
 * Wraps a dotted-decimal object identifier after checking its shape, and compares and hashes by
 * that string, so equal text means equal values. The check is only syntactic: no arc's size is
 * limited.
 */
package identifiers;

/**
 * An object identifier in dotted-decimal form ("0.4.0.127..."): at least two arcs of digits,
 * the first 0, 1 or 2.
 */
public final class OidValue {
    public final String id;

    public OidValue(String id) {
        if (!isValid(id)) {
            throw new IllegalArgumentException("string " + id + " not an OID");
        }
        this.id = id;
    }

    private static boolean isValid(String id) {
        // The first arc must be a single digit followed by a dot, so "10.1" and "2" fail; the
        // length of at least 3 leaves room for a second arc.
        if (id == null || id.length() < 3 || id.charAt(1) != '.') {
            return false;
        }
        char first = id.charAt(0);
        if (first < '0' || first > '2') {
            return false;
        }
        // digitSeen tells whether the current arc has a digit yet. A dot needs one before it and
        // the string must end on one, so "1.2." and "1..2" fail while "1.2.840" passes.
        boolean digitSeen = false;
        for (int i = 2; i < id.length(); i++) {
            char c = id.charAt(i);
            if (c >= '0' && c <= '9') {
                digitSeen = true;
            } else if (c == '.' && digitSeen) {
                digitSeen = false;
            } else {
                return false;
            }
        }
        return digitSeen;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OidValue && ((OidValue) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
