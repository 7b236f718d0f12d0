/*
 * Mirrors an EditText's content into the text field. The constructor seeds the field and registers
 * the watcher, and each edit then overwrites it.
 */
package clicks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a text field and keeps its latest text (the field's content after each change).
 */
public final class TextFieldWatcher implements TextWatcher {
    public final EditText field;
    public String text;

    public TextFieldWatcher(EditText field) {
        this.field = field;
        // Seeding here makes text valid before any edit; a null Editable becomes "".
        this.text = field.getText() == null ? "" : field.getText().toString();
        field.addTextChangedListener(this);
    }

    /**
     * These two hooks are empty but required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this hook updates text, so it always holds the whole content after the change.
        text = s == null ? "" : s.toString();
    }
}
