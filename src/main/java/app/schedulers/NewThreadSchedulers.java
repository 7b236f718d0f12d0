/*
 * Holds one NewThreadScheduler; Schedulers null-checks it but stores no reference.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class NewThreadSchedulers {
    public static final NewThreadScheduler scheduler = new NewThreadScheduler();
}
