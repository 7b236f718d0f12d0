package tokens;

import com.google.android.gms.tasks.Task;

/**
 * Gives out access tokens; forceRefresh asks for a new one instead of a cached one.
 */
public interface TokenProvider {

    Task<Object> getToken(boolean forceRefresh);
}
