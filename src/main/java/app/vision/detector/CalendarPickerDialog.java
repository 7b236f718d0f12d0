package app.vision.detector;

/**
 * Static helpers merged under one name: the last element of an arithmetic progression (used by
 * the char ranges).
 */
public final class CalendarPickerDialog {

    private CalendarPickerDialog() {
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    /**
     * The last element actually reached going from start towards end by step (1..10 by 4 gives 9).
     */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        if (step < 0) {
            return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    /**
     * The deferred's result as a future (measurement.client.MeasurementManager): done with its value,
     * its failure, or cancelled when it was; cancelling the future cancels the deferred.
     */
    public static app.tasks.ListenableFutureB toListenableFuture(kotlinx.coroutines.Deferred<?> deferred) {
        concurrent.Resolver resolver = new concurrent.Resolver();
        deferred.invokeOnCompletion(cause -> {
            if (cause == null) {
                resolver.set(deferred.getCompleted());
            } else if (cause instanceof java.util.concurrent.CancellationException) {
                resolver.cancel(false);
            } else {
                resolver.setException(cause);
            }
            return kotlin.Unit.INSTANCE;
        });
        resolver.addListener(() -> {
            if (resolver.isCancelled()) {
                deferred.cancel(null);
            }
        }, Runnable::run);
        return resolver;
    }
}
