/*
 * Holds one IoScheduler, created at class initialization; Schedulers.io takes it.
 */
package app.schedulers;

public abstract class IoSchedulers {
    public static final io.reactivex.rxjava3.internal.schedulers.IoScheduler scheduler = new io.reactivex.rxjava3.internal.schedulers.IoScheduler();
}
