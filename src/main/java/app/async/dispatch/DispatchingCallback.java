package app.async.dispatch;


/**
 * One merged callback class: each kind is one call site's handler, acting on its target with the site's two values.
 */
public class DispatchingCallback implements io.reactivex.rxjava3.functions.Function<Object, io.reactivex.rxjava3.core.ObservableSource<Object>>,
        callbacks.ResultCallback {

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

    /**
     * kind 1 (the cleaning register, CleaningFragment.loadConfiguration): the school's setting says
     * whether cleaning staff must be assigned to the area (input: that setting). When it does not,
     * the answer is true at once; when it does, the server is asked whether the signed-in person
     * (first: the UserPreferences) is assigned to the area (second: its id); target is the context.
     */
    @Override
    public io.reactivex.rxjava3.core.ObservableSource<Object> apply(Object input) {
        switch (kind) {
            case 1: {
                if (!((Boolean) input)) {
                    return io.reactivex.rxjava3.core.Observable.just((Object) Boolean.TRUE);
                }
                app.core3.UserPreferences prefs = (app.core3.UserPreferences) first;
                String url = urls.UrlBuilder.buildUrl(prefs, new StringBuilder(),
                        "/Covid19/AsignacionLimpiezaDesinfeccion/ValidarAsignacion");
                return app.core3.ApiClient.getFileService((android.content.Context) target)
                        .validateAssignment(url, new pe.telbevio.modules.http.header.AssignedAreaHeader(
                                prefs.getIdPerEnc(), prefs.getToken(), (String) second))
                        .concatMap(new app.network.callbacks.ResponseMapper(11));
            }
            default:
                throw new IllegalStateException("DispatchingCallback kind " + kind + " does not handle apply");
        }
    }

    /**
     * The outcome of a check made for this callback's call site (TaskCallback kind 3 delivers it),
     * or a confirmation dialog's "yes". kind 8 (the enrollment ratification, target: its fragment):
     * the picked image (second: its bytes, first: its file name) replaces the selected child's photo.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 8:
                ((app.enrollment.RatificationFragment) target).uploadPhoto((String) first, (byte[]) second);
                break;
            default:
                throw new IllegalStateException("DispatchingCallback kind " + kind + " does not handle onSuccess");
        }
    }

}
