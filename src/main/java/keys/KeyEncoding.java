package keys;

/**
 * A key that can be written out in its encoded (byte) form.
 */
public interface KeyEncoding {
    byte[] getEncoded();
}
