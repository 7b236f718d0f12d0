package app.logging;

import urls.UrlBuilder;

/**
 * Error log of failed server calls: sb + prefix + the error's message, under tag.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(Throwable throwable, StringBuilder sb, String prefix, String tag) {
        UrlBuilder.logError(throwable, sb, prefix, tag);
    }
}
