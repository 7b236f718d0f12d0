package app.query;

import java.util.List;

/** The sign-in methods an account has (the answer to a lookup). */
public class QueryResult {

    public final List<String> methods;

    public QueryResult(List<String> methods) {
        this.methods = methods;
    }
}
