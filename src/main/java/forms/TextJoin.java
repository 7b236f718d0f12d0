package forms;

/** Small text joins used to build row labels and messages. */
public final class TextJoin {
    private TextJoin() {
    }

    /** prefix + number + suffix, e.g. "El tipo 3 no es de tipo funcional aqui". */
    public static String withNumber(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /** prefix followed by value (an absent value adds nothing). */
    public static String joinText(String prefix, Object value) {
        return value == null ? prefix : prefix + value;
    }
}
