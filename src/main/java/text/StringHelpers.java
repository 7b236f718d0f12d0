package text;

/**
 * Small text helpers used by the forms.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    /**
     * Drops leading and trailing whitespace (anything Character.isWhitespace accepts, which also
     * covers tabs and line breaks). A null input gives an empty sequence.
     */
    public static CharSequence trim(CharSequence text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            int index = !startFound ? start : end;
            boolean blank = Character.isWhitespace(text.charAt(index));
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!blank) {
                break;
            } else {
                end--;
            }
        }
        return text.subSequence(start, end + 1);
    }
}
