package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and string building used by the app's labels and URLs.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** The date in the given pattern and locale; a null date gives "". */
    public static String formatDate(String pattern, Date date, Locale locale) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /** Appends both parts to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
