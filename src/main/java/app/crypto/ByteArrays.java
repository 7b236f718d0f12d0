package app.crypto;

/**
 * Copies of byte arrays, so callers never share a buffer that someone else may change.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** A copy of data, or null for null. */
    public static byte[] cloneArray(byte[] data) {
        return data == null ? null : data.clone();
    }

    /** A deep copy: every inner array is copied too. */
    public static byte[][] cloneArrays(byte[][] data) {
        if (data == null) {
            return null;
        }
        byte[][] copy = new byte[data.length][];
        for (int i = 0; i < data.length; i++) {
            copy[i] = cloneArray(data[i]);
        }
        return copy;
    }
}
