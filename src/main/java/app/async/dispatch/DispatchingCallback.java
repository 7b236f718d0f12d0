package app.async.dispatch;


/**
 * One merged callback class: each kind is one call site's handler, acting on its target with the site's two values.
 */
public class DispatchingCallback {

    /** The call site an instance serves (-1 when made without a kind). */
    public int kind = -1;
    public Object target;
    public Object first;
    public Object second;
    public Object tag;
    public Object view;
    public Object listener;
    public Object studentData;
    public Object recentEmoji;
    public Object variantEmoji;

    public DispatchingCallback(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

}
