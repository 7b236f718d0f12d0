package tokenimpl;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tokens.TokenProvider;

/**
 * Token provider that keeps the last token and fetches a new one, on a background executor, when
 * there is none or a refresh is asked for.
 */
public final class DefaultTokenProvider implements TokenProvider {

    private final Callable<Object> fetcher;
    private final Executor executor;
    private Object cached;

    public DefaultTokenProvider(Callable<Object> fetcher) {
        this(fetcher, Executors.newSingleThreadExecutor());
    }

    public DefaultTokenProvider(Callable<Object> fetcher, Executor executor) {
        this.fetcher = fetcher;
        this.executor = executor;
    }

    @Override
    public Task<Object> getToken(boolean forceRefresh) {
        synchronized (this) {
            if (!forceRefresh && cached != null) {
                return Tasks.forResult(cached);
            }
        }
        return Tasks.call(executor, () -> {
            Object token = fetcher.call();
            synchronized (this) {
                cached = token;
            }
            return token;
        });
    }
}
