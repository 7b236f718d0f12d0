package textedit;

import textlayout.StyledText;
import textlayout.TextRanges;

/**
 * The state of an editable text field: its text and the current selection.
 */
public final class EditValue {

    public final StyledText text;
    public final TextRanges.Range selection;

    public EditValue(StyledText text, TextRanges.Range selection) {
        this.text = text;
        this.selection = selection;
    }
}
