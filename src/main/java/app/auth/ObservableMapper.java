package app.auth;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class ObservableMapper implements io.reactivex.rxjava3.functions.Function3, io.reactivex.rxjava3.functions.Function {

    public final int kind;

    public ObservableMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Joins three streams' values (Observable.zip). Kind 7: the attendance register's configuration, from the
     * code type (String), the COVID validation flags (List of Boolean: student, employee) and the attendance
     * configuration entries (List of Config), as one ConfigAssistance.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object first, Object second, Object third) {
        switch (kind) {
            case 7:
                return new app.assistance2.ConfigAssistance((String) first,
                        new java.util.ArrayList<>((java.util.List<Boolean>) second),
                        (java.util.List<pe.telbevio.tools.constructors.note0620.Config>) third);
            default:
                throw new IllegalStateException("ObservableMapper kind " + kind + " does not handle Function3.apply");
        }
    }

    /**
     * Turns one server reply into what its subscriber reads (flatMap). Workshop enrollment kinds
     * (H7): a reply whose approve flag is not true becomes an AppException carrying the server's
     * message (the observers show it), except kind 14, whose approve flag is the answer itself.
     * 9: the config reply as is; 10, 11, 15, 16, 17: true (the step was saved); 12: the terms
     * (step 1); 13: whether this is the first enrollment; 14: whether the student has debts (not
     * approved counts as no debts); 18: the enrollment sheet's file name; 19: the format's HTML
     * (step 4); 20: the summary rows; 21: the workshop settings as a ConfigReader; 22: the
     * confirmation rows (step 5); 23: each workshop group of step 3, one by one.
     */
    @Override
    public Object apply(Object reply) {
        app.base.ApiResponse response = (app.base.ApiResponse) reply;
        if (kind == 14) {
            return io.reactivex.rxjava3.core.Observable.just(Boolean.TRUE.equals(response.getApprove()));
        }
        if (!Boolean.TRUE.equals(response.getApprove())) {
            String message = response.getMessage();
            return io.reactivex.rxjava3.core.Observable.error(new errors.AppException(
                    message == null || message.isEmpty() ? "Error en cargar los datos." : message));
        }
        switch (kind) {
            case 9:
                return io.reactivex.rxjava3.core.Observable.just(response);
            case 10:
            case 11:
            case 15:
            case 16:
            case 17:
                return io.reactivex.rxjava3.core.Observable.just(Boolean.TRUE);
            case 12:
                return io.reactivex.rxjava3.core.Observable.just(orEmpty(
                        ((pe.telbevio.modules.http.request.workshop.WorkshopListResponse) response).getResults()));
            case 13:
                return io.reactivex.rxjava3.core.Observable.just(
                        ((pe.telbevio.modules.http.request.workshop.FirstResponse) response).isFirst());
            case 18:
            case 19: {
                String html = ((pe.telbevio.modules.http.request.workshop.TextResponse) response).getResults();
                return io.reactivex.rxjava3.core.Observable.just(html == null ? "" : html);
            }
            case 20:
                return io.reactivex.rxjava3.core.Observable.just(orEmpty(
                        ((pe.telbevio.modules.http.request.workshop.WorkshopFormSummaryResponse) response).getResults()));
            case 21:
                return io.reactivex.rxjava3.core.Observable.just(new app.binding.ConfigReader(orEmpty(
                        ((pe.telbevio.modules.http.request.config.ConfigListResponse) response).getResults())));
            case 22:
                return io.reactivex.rxjava3.core.Observable.just(orEmpty(
                        ((pe.telbevio.modules.http.request.workshop.WorkshopFormDetailResponse) response).getResults()));
            case 23:
                return io.reactivex.rxjava3.core.Observable.fromIterable(orEmpty(
                        ((pe.telbevio.modules.http.request.workshop.WorkshopGroupResponse) response).getResults()));
            case 28:
                // The CAS screen's periods, one at a time (TaskCallback kind 1 takes each period).
                return io.reactivex.rxjava3.core.Observable.fromIterable(orEmpty(
                        ((pe.telbevio.modules.http.request.extra.PeriodResponse) response).getResults()));
            case 29:
                // A student's CAS projects, one at a time (SwitchObserver kind 4 files each under
                // its period).
                return io.reactivex.rxjava3.core.Observable.fromIterable(orEmpty(
                        ((app.grades.ProjectNoteResponse) response).getResults()));
            default:
                throw new IllegalStateException("ObservableMapper kind " + kind + " does not handle Function.apply");
        }
    }

    private static <T> java.util.List<T> orEmpty(java.util.List<T> list) {
        return list == null ? new java.util.ArrayList<>() : list;
    }
}
