package reactive;

/** Told the user's answer to the enrollment-ratification question. */
public interface DateSelectionListener {
    void onRatificationAnswered(boolean accepted);
}
