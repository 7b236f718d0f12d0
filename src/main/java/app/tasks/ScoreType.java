package app.tasks;

/**
 * How a task is graded (the server's TipNot): with a qualitative scale (AD/A/B/C) or with a number.
 * toString gives the server code, which the grading dialog compares against.
 */
public enum ScoreType {
    quality("_CUALITATIVO"),
    quantity("_CUANTITATIVO");

    public final String code;

    ScoreType(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
