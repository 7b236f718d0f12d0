package support;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * String formatting that never fails: a bad pattern gives the pattern and the arguments as text.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String pattern, Object... args) {
        try {
            return String.format(Locale.ROOT, pattern, args);
        } catch (IllegalFormatException e) {
            StringBuilder out = new StringBuilder(pattern);
            out.append(" [");
            for (int i = 0; i < args.length; i++) {
                out.append(i == 0 ? "" : ", ").append(args[i]);
            }
            return out.append(']').toString();
        }
    }
}
