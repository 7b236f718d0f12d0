package app.callbacks2;

import java.io.IOException;

/** Writer of a cached response's text. */
public interface DataWriter {

    /** Writes value in decimal digits. */
    void writeDecimal(long value) throws IOException;

    /** Writes one byte. */
    void writeByte(int value) throws IOException;

    /** Writes text as UTF-8. */
    void writeString(String text) throws IOException;
}
