package textlayout;

import java.util.List;

/**
 * Text with its styled ranges: span styles, paragraph styles and annotations (any may be null).
 */
public final class StyledText {

    public final String text;
    public final List<Object> spanStyles;
    public final List<Object> paragraphStyles;
    public final List<Object> annotations;

    public StyledText(String text, List<Object> spanStyles, List<Object> paragraphStyles, List<Object> annotations) {
        this.text = text;
        this.spanStyles = spanStyles;
        this.paragraphStyles = paragraphStyles;
        this.annotations = annotations;
    }

    @Override
    public String toString() {
        return text;
    }
}
