package app.util5;

/** The name HttpMethods reads the POST method's name from. */
public final class ChildTeacherFragment {

    public static final String httpMethod = "POST";

    private ChildTeacherFragment() {
    }
}
