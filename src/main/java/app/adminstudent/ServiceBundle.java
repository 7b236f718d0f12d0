package app.adminstudent;

import pe.telbevio.modules.root.App;

import app.api.CoursesApi;
import app.api.ReportApi;

/**
 * Groups the App with the report and courses API instances, all fixed at construction.
 */
public final class ServiceBundle {
    public final ReportApi repository;
    public final App app;
    public final CoursesApi apiService;
    /** The same clients under the names the CAS students screen reads: grade sections and note settings. */
    public final CoursesApi gradeApi;
    public final ReportApi configApi;

    public ServiceBundle(App app, ReportApi repository, CoursesApi apiService) {
        this.app = app;
        this.repository = repository;
        this.apiService = apiService;
        this.gradeApi = apiService;
        this.configApi = repository;
    }


}
