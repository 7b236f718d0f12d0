/*
 * Holds one ComputationScheduler, created at class initialization; Schedulers.computation takes
 * it.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class ComputationSchedulers {
    public static final ComputationScheduler scheduler = new ComputationScheduler();
}
