/*
 * Holds one SingleScheduler, which Schedulers exposes through its newThread field.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleSchedulers {
    public static final SingleScheduler scheduler = new SingleScheduler();
}
