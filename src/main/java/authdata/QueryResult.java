package authdata;

import credentials.EmailCredential;

/**
 * The result of a sign-in: the account that signed in.
 */
public final class QueryResult {
    public final Account account;

    public QueryResult(Account account) {
        this.account = account;
    }

    /** A signed-in account, to which another way of signing in can be linked. */
    public interface Account {
        Object linkCredential(EmailCredential credential);
    }
}
