package reader;

/**
 * Reads an image header byte by byte (big-endian values).
 */
public interface CancelHandler {

    int read(byte[] buffer, int count) throws ReadException;

    short readUnsignedByte() throws ReadException;

    int readUnsignedShort() throws ReadException;

    long skip(long count) throws ReadException;
}
