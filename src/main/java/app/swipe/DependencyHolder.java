/*
 * Groups an App with report, courses and schedule API objects into final fields, set once at
 * construction, so they can be passed around together.
 */
package app.swipe;

import app.api.CoursesApi;
import app.api.ReportApi;
import app.api.ScheduleApi;
import pe.telbevio.modules.root.App;

public final class DependencyHolder {
    public final App app;
    public final ReportApi helper;
    public final CoursesApi repository;
    public final ScheduleApi session;

    public DependencyHolder(App app, ReportApi helper, CoursesApi repository, ScheduleApi session) {
        this.app = app;
        this.helper = helper;
        this.repository = repository;
        this.session = session;
    }
}
