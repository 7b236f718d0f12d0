/*
 * Splits text at each match of any non-empty delimiter and keeps empty parts, so the result always
 * has one part more than there are matches. At each index the delimiters are tried in array order,
 * so the earlier one wins; for example, "a,,b" split on "," gives "a", "" and "b".
 */
package app.strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a string on any of the given delimiters, keeping empty parts.
 */
public final class StringSplitter {
    private StringSplitter() {
    }

    public static List<String> split(String text, String[] delimiters) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        // The loop runs up to i == text.length() so that the last part is added even when it is
        // empty; for example, "a," gives "a" and "".
        while (i <= text.length()) {
            String found = null;
            for (String d : delimiters) {
                // Empty delimiters are skipped because they would match at every index without
                // moving i forward.
                if (!d.isEmpty() && text.startsWith(d, i)) {
                    found = d;
                    break;
                }
            }
            if (found != null) {
                parts.add(text.substring(start, i));
                i += found.length();
                start = i;
            } else if (i == text.length()) {
                parts.add(text.substring(start));
                break;
            } else {
                i++;
            }
        }
        return parts;
    }
}
