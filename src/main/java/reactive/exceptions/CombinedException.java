package reactive.exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Several errors reported together (as RxJava's CompositeException does): the first is the
 * cause, all of them are kept in order and added as suppressed.
 */
public final class CombinedException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CombinedException(Throwable... errors) {
        super(errors.length + " exceptions occurred. ", errors.length > 0 ? errors[0] : null);
        this.exceptions = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(errors)));
        for (int i = 1; i < errors.length; i++) {
            if (errors[i] != null) {
                addSuppressed(errors[i]);
            }
        }
    }
}
