package app.citation;

import app.api.CoursesApi;
import app.api.ReportApi;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.modules.http.header.ProjectHeader;
import pe.telbevio.modules.http.header.TeacherProjectHeader;
import pe.telbevio.modules.root.App;
import retrofit2.Retrofit;

/**
 * Where the CAS projects screen gets its data: the school server's base URL and the calls for the
 * periods, the teacher's projects and saving a project.
 */
public final class ProjectsRepository {

    /** The server calls of the CAS projects screen. */
    public static final class Api {
        private final CoursesApi courses;
        private final ReportApi reports;

        Api(CoursesApi courses, ReportApi reports) {
            this.courses = courses;
            this.reports = reports;
        }

        public Observable fetchPeriods(String url, PeriodHeader header) {
            return courses.postCourseUpdate(url, header);
        }

        public Observable fetchProjects(String url, TeacherProjectHeader header) {
            return reports.fetchReport(url, header);
        }

        public Observable saveProject(String url, ProjectHeader header) {
            return reports.updateReport(url, header);
        }
    }

    public final App app;
    public final String baseUrl;
    public final Api api;

    public ProjectsRepository(App app) {
        this.app = app;
        this.baseUrl = new UserPreferences(app).getSchoolUrl();
        Retrofit retrofit = ApiClient.getInstance(app, 300L).retrofit;
        this.api = new Api(retrofit.create(CoursesApi.class), retrofit.create(ReportApi.class));
    }
}
