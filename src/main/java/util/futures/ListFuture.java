/*
 * Combines futures into one future of their values in input order. The constructor puts one
 * listener per input on the executor. Each listener stores its input's outcome in a shared array
 * slot and decrements a shared counter. The listener that brings the counter to zero copies the
 * array into the list it sets.
 */
package util.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.arch.core.util.Function;

import app.tasks.PendingFuture;

/**
 * Completes with the values of all the given futures, in order, once every one is done. When
 * allMustSucceed, the first failure fails it; otherwise a failed future contributes null.
 */
public final class ListFuture extends SettableFuture<List<Object>> {

    @SuppressWarnings("unchecked")
    public ListFuture(List<? extends PendingFuture<?>> futures, boolean allMustSucceed, Executor executor) {
        List<PendingFuture<?>> all = new ArrayList<>(futures);
        Object[] values = new Object[all.size()];
        AtomicInteger remaining = new AtomicInteger(all.size());
        // No input means no listener would ever fire, so the empty list is set here.
        if (all.isEmpty()) {
            set(new ArrayList<>());
            return;
        }
        for (int i = 0; i < all.size(); i++) {
            final int index = i;
            final PendingFuture<?> future = all.get(i);
            future.addListener(() -> {
                try {
                    values[index] = future.get();
                } catch (ExecutionException e) {
                    // Under allMustSucceed the listener returns before the decrement, so the
                    // counter never reaches zero and the unwrapped cause completes this future;
                    // any later failure loses to the first.
                    if (allMustSucceed) {
                        setException(e.getCause());
                        return;
                    }
                } catch (Exception e) {
                    if (allMustSucceed) {
                        setException(e);
                        return;
                    }
                }
                // The atomic decrement orders each slot write before the final read. Example:
                // three inputs, the second failing without allMustSucceed, give [v0, null, v2].
                if (remaining.decrementAndGet() == 0) {
                    List<Object> list = new ArrayList<>();
                    for (Object value : values) {
                        list.add(value);
                    }
                    set(list);
                }
            }, executor);
        }
    }

    /** A future of the function applied to this one's value (failures pass through). */
    public PendingFuture<Object> transform(Function<Object, Object> function, Executor executor) {
        SettableFuture<Object> out = new SettableFuture<>();
        // function runs on executor after this future completes. Its own exceptions and this
        // future's unwrapped failure both fail out.
        addListener(() -> {
            try {
                out.set(function.apply(get()));
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Exception e) {
                out.setException(e);
            }
        }, executor);
        return out;
    }
}
