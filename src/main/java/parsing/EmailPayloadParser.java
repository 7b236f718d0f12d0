package parsing;

/** The collection whose nodes a {@link app.ui.focus.ScreenOrderComparator} puts in screen order. */
public interface EmailPayloadParser {
}
