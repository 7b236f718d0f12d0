package app.model;

/**
 * The outcome of a sign-in step: a value, or the exception that stopped it.
 */
public final class Result {

    public final Object value;
    public final Exception exception;

    private Result(Object value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static Result success(Object value) {
        return new Result(value, null);
    }

    public static Result failure(Exception exception) {
        return new Result(null, exception);
    }

    public boolean isSuccess() {
        return exception == null;
    }
}
