/*
 * Groups the App with three API clients in one object; NoteSaveCallback reads its app to build
 * URLs and its client to send requests.
 */
package app.competences;

import app.api.CoursesApi;
import app.api.ReportApi;
import app.api.ScheduleApi;

import pe.telbevio.modules.root.App;

public final class CasApiBundle {
    public final App app;
    public final ReportApi client;
    public final CoursesApi session;
    public final ScheduleApi settings;

    /**
     * The field names do not follow the parameters: client holds the ReportApi, session holds the
     * CoursesApi and settings holds the ScheduleApi.
     */
    public CasApiBundle(App app, ReportApi reportApi, CoursesApi courseApi, ScheduleApi scheduleApi) {
        this.app = app;
        this.client = reportApi;
        this.settings = scheduleApi;
        this.session = courseApi;
    }
}
