package form;

import android.widget.EditText;

/** A form screen with one required input whose error is cleared when the user edits it again. */
public interface InputFormFragment {

    EditText getInputField();
}
