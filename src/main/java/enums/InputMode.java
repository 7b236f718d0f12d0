package enums;

/**
 * How the user is interacting with the screen: by touch or with a hardware keyboard.
 */
public enum InputMode {
    TOUCH,
    KEYBOARD
}
