package textedit;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * The keyboard options a text field uses unless it asks otherwise: plain text, the default action
 * and autocorrect on.
 */
public final class InputDefaults {

    public static final InputDefaults defaultValue =
            new InputDefaults(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_UNSPECIFIED, true);

    public final int inputType;
    public final int imeAction;
    public final boolean autoCorrect;

    public InputDefaults(int inputType, int imeAction, boolean autoCorrect) {
        this.inputType = inputType;
        this.imeAction = imeAction;
        this.autoCorrect = autoCorrect;
    }
}
