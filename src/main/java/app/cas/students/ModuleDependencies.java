/*
 * Immutable bundle that hands the application object and three API clients to the students module
 * together, each stored exactly as passed to the constructor.
 */
package app.cas.students;

import pe.telbevio.modules.root.App;

import app.api.CoursesApi;
import app.api.ReportApi;
import app.api.ScheduleApi;

public final class ModuleDependencies {

    public final App app;

    public final ReportApi repository;

    public final CoursesApi service;

    public final ScheduleApi preferences;

    public ModuleDependencies(App app, ReportApi repository, CoursesApi service, ScheduleApi preferences) {
        this.app = app;
        this.repository = repository;
        this.service = service;
        this.preferences = preferences;
    }
}
