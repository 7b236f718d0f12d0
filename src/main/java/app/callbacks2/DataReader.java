package app.callbacks2;

import java.io.IOException;

/** Line-oriented reader of a cached response's text. */
public interface DataReader {

    /** The next line without its line break; throws when none is found within limit bytes. */
    String readLine(long limit) throws IOException;
}
