package concurrent;

/**
 * Starts the work that completes a future: resolve receives the future's {@link Resolver} and
 * returns a text that describes the link (app.dispatch3.ListDataSource.createFuture).
 */
public interface FutureListener {
    Object resolve(Resolver resolver);
}
