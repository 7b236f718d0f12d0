package target;

/**
 * Keys of a capture target's own options: the target's class and its name.
 */
public final class OptionKeys {
    public static final String TARGET_CLASS = "target.class";
    public static final String TARGET_NAME = "target.name";

    private OptionKeys() {
    }
}
