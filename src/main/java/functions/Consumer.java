package functions;

import consumers.DateSelectionListener;

/**
 * Takes one value (an Rx consumer), for example the error of a request.
 */
public interface Consumer extends DateSelectionListener {
}
