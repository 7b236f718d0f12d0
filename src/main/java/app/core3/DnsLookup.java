/*
 * Resolves host names for OkHttp by running a host lookup as a chain of singles and blocking until
 * it yields the address list. The lookup is wrapped with a timeout of timeoutSeconds on the
 * computation scheduler, then with the io and main-thread schedulers, and blockingGet makes the
 * OkHttp thread wait for the result.
 */
package app.core3;

import lookup.HostLookupCallable;

import sources.HostLookupSingle;
import app.rx.singles.ScheduledSingle;
import app.rx.singles.TimeoutSingle;
import io.reactivex.rxjava3.schedulers.Schedulers;
import schedulers.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

// implements Dns
public final class DnsLookup implements Dns {
    public final long timeoutSeconds;

    public DnsLookup(long timeout) {
        this.timeoutSeconds = timeout;
    }

    @Override
    public final List lookup(String hostname) {
        HostLookupCallable input = new HostLookupCallable(hostname, 1);
        Single lookupObservable = new HostLookupSingle(input, 1);
        TimeoutSingle timeoutObservable = new TimeoutSingle(lookupObservable, timeoutSeconds, TimeUnit.SECONDS, Schedulers.computation());
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        ScheduledSingle schedulerObservable = new ScheduledSingle(timeoutObservable, ioScheduler, 1);
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        ScheduledSingle callback = new ScheduledSingle(schedulerObservable, mainScheduler, 0);
        ArrayList response = new ArrayList<>();
        ScheduledSingle observable = new ScheduledSingle(callback, response, 2);
        // The calling OkHttp thread waits here, and what the chain emits is returned to OkHttp as
        // the addresses to try.
        return (List) observable.blockingGet();

    }
}
