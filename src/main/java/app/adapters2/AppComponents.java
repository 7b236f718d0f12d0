/*
 * Holds an App with a ReportApi and a CoursesApi in three final fields, which the constructor sets
 * once and callers read directly.
 */
package app.adapters2;

import pe.telbevio.modules.root.App;

import app.api.CoursesApi;
import app.api.ReportApi;

public final class AppComponents {

    public final App app;
    public final ReportApi settings;
    public final CoursesApi session;

    public AppComponents(App app, ReportApi settings, CoursesApi session) {
        this.app = app;
        this.settings = settings;
        this.session = session;
    }
}
