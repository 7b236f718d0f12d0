/*
 * An unchecked Error subtype that carries only a message string.
 */
package app.error;

public final class StartupError extends Error {

    public StartupError(String message) {
        super(message);
    }
}
