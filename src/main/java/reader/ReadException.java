package reader;

import java.io.IOException;

/**
 * Thrown when a reader runs out of bytes before a value is complete.
 */
public final class ReadException extends IOException {

    public ReadException() {
        super("Unexpectedly reached end of a file");
    }
}
