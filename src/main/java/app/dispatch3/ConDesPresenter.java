package app.dispatch3;


/**
 * The descriptive-conclusion screens' presenter (view, context and running observer), merged with a few handlers made with a kind.
 */
public class ConDesPresenter {

    /** The call site an instance serves (-1 when made without a kind). */
    public int kind = -1;
    public Object view;
    public Object context;
    public Object observer;
    public Object disposable;
    public Object listener;
    public Object third;
    public Object target;
    public Object filePath;
    public Object name;
    public Object flag;
    public boolean showingCalendar;
    public boolean registrationLocked;

    public ConDesPresenter(Object view, Object context) {
        this.view = view;
        this.context = context;
    }

    public ConDesPresenter(Object target, Object filePath, Object name, int kind, boolean flag) {
        this.target = target;
        this.filePath = filePath;
        this.name = name;
        this.kind = kind;
        this.flag = flag;
    }

    public ConDesPresenter(int kind) {
        this.kind = kind;
    }

}
