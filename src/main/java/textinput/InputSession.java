package textinput;

/**
 * The keyboard-input session of a text field: shown, hidden and told of text changes by the
 * input service.
 */
public interface InputSession {

    void showKeyboard();

    void hideKeyboard();
}
