package common;

/**
 * The state of a background job as observed by a screen (2: finished).
 */
public final class Result {
    public final int status;

    public Result(int status) {
        this.status = status;
    }
}
