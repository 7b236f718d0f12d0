package auth;

import com.google.android.gms.tasks.Task;

/**
 * The outcome of a sign-in: the signed-in account.
 */
public final class QueryResult {

    /** A signed-in account that other sign-in methods can be linked to. */
    public interface Account {
        /** Links the credential to this account; the task gives the new sign-in outcome. */
        Task<QueryResult> linkWith(Object credential);
    }

    public final Account account;

    public QueryResult(Account account) {
        this.account = account;
    }
}
