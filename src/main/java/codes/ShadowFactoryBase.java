package codes;

import java.util.Locale;

/**
 * Reads the person type stored with a scanned code ("ALUMNO", "_ALUMNO", "Alumno - 3A"...) as a
 * role code such as "_ALUMNO".
 */
public final class ShadowFactoryBase {
    private ShadowFactoryBase() {
    }

    /** The role code of a stored type: students give "_ALUMNO", other values "_" + the word. */
    public static String resolveType(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim().toUpperCase(Locale.ROOT);
        if (text.contains("ALUMNO")) {
            return "_ALUMNO";
        }
        int end = 0;
        while (end < text.length() && (Character.isLetter(text.charAt(end)) || text.charAt(end) == '_')) {
            end++;
        }
        String word = text.substring(0, end);
        return word.startsWith("_") ? word : "_" + word;
    }

    /** Same as resolveType. */
    public static String normalize(String value) {
        return resolveType(value);
    }
}
