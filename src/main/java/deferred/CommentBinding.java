package deferred;

import java.util.LinkedList;

import sinks.ResultSink;

/**
 * Deferred work waiting for a result sink: the sink set last, the work still pending (each item
 * can be cancelled) and the one running now.
 */
public final class CommentBinding {
    public ResultSink sink;
    public final LinkedList<Object> pending = new LinkedList<>();
    public Object current;
}
