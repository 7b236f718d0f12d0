package search;

/**
 * Colours of the emoji search result rows: the emoji title, the shortcode text and the part of
 * the shortcode that matched the query.
 */
public final class MatchStyle {
    public final int titleColor;
    public final int textColor;
    public final int highlightColor;

    public MatchStyle(int titleColor, int textColor, int highlightColor) {
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.highlightColor = highlightColor;
    }
}
