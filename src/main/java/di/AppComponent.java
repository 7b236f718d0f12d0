/*
 * Builds the application's object graph from the modules it is given and hands out each service
 * through a lazily created provider. The network module turns a service interface into an API
 * object for the App. Each provider is wrapped by single, so the first get() builds the object and
 * later calls return that same object. Composite providers call the get() of the API providers
 * they need inside their factories. That means asking for one composite builds only the APIs it
 * uses, and each API is built at most once however many composites share it.
 */
package di;

import com.google.firebase.inject.Provider;

import actions.ApiClient;
import app.adapters2.AppComponents;
import app.api.CourseApi2;
import app.api.CoursesApi;
import app.api.MediaApi;
import app.api.PublicationApi;
import app.api.ReportApi;
import app.api.ScheduleApi;
import app.api.WorkshopApi;
import app.binding.WorkshopDependencies;
import app.cas.students.ModuleDependencies;
import app.citation.ProjectsRepository;
import app.competences.CasApiBundle;
import app.courses.notebook.AppContext;
import app.publications.PublicationServices;
import app.adminstudent.ServiceBundle;
import app.swipe.DependencyHolder;
import calendar.CalendarPickerDialog;
import app.response.ServiceContainer;
import pe.telbevio.modules.root.App;
import publication.AppHolder;
import publication.ClassPublicationHolder;

/**
 * The application's object graph, built once in App.onCreate from its modules. Each provider
 * creates its object on first get() and hands out that same instance afterwards.
 */
public final class AppComponent {
    public final AppHolder appModule;
    public final app.adminstudent.AppHolder applicationModule;
    public final CalendarPickerDialog networkModule;
    public final AppContext contextModule;
    /**
     * callbackModule and dispatchModule are typed Object and only stored; the constructor reads
     * nothing from them.
     */
    public final Object callbackModule;
    public final app.swipe.AppHolder swipeModule;
    public final Object dispatchModule;

    /**
     * Each API provider asks the network module for its service class once, on first get().
     * apiClientProvider makes its own ScheduleApi request rather than going through
     * scheduleApiProvider, so its ApiClient wraps a separate ScheduleApi object.
     */
    public final Provider<ApiClient> apiClientProvider;
    public final Provider<ReportApi> reportApiProvider;
    public final Provider<CoursesApi> coursesApiProvider;
    public final Provider<ScheduleApi> scheduleApiProvider;
    public final Provider<CourseApi2> courseApi2Provider;
    public final Provider<MediaApi> mediaApiProvider;
    public final Provider<PublicationApi> publicationApiProvider;
    public final Provider<WorkshopApi> workshopApiProvider;

    /**
     * These providers combine API objects with an App; every one of them draws its APIs from the
     * providers above, so those APIs are shared between them.
     */
    public final Provider<AppComponents> appComponentsProvider;
    public final Provider<app.courses.notebook.AppComponents> courseComponentsProvider;
    public final Provider<WorkshopDependencies> workshopDependenciesProvider;
    public final Provider<PublicationServices> publicationServices;
    /** The publication details screen's services (its presenter's interactor reaches them). */
    public final Provider<ServiceContainer> publicationRepository;
    public final Provider<DependencyHolder> dependencyHolderProvider;
    public final Provider<ModuleDependencies> dependenciesProvider;
    public final Provider<ClassPublicationHolder> classPublicationHolderProvider;
    public final Provider<CasApiBundle> casServiceProvider;
    public final Provider<ServiceBundle> adminStudentServiceProvider;
    public final Provider<ProjectsRepository> repositoryProvider;

    /**
     * The thirteen modules in the order App passes them. Several hold the same App; the first of
     * each kind is the one the graph reads.
     */
    public AppComponent(AppHolder appModule, CalendarPickerDialog networkModule, AppContext contextModule,
                        Object callbackModule, app.adminstudent.AppHolder applicationModule,
                        app.swipe.AppHolder swipeModule, app.adminstudent.AppHolder studentModule,
                        AppContext courseModule, app.adminstudent.AppHolder competenceModule,
                        AppContext notebookModule, app.swipe.AppHolder casModule, AppHolder publicationModule,
                        Object dispatchModule) {
        this.appModule = appModule;
        this.applicationModule = applicationModule;
        this.networkModule = networkModule;
        this.contextModule = contextModule;
        this.callbackModule = callbackModule;
        this.swipeModule = swipeModule;
        this.dispatchModule = dispatchModule;

        // Most providers close over appModule's App. The course, notebook, publication,
        // competence, CAS and student providers instead read the app field of their own module
        // when they first build.
        final App app = appModule.app;
        final CalendarPickerDialog network = networkModule;
        // No lambda here runs during construction; nothing is created until a provider's get() is
        // called.
        apiClientProvider = single(() -> new ApiClient(network.provideService(app, ScheduleApi.class)));
        reportApiProvider = single(() -> network.provideService(app, ReportApi.class));
        coursesApiProvider = single(() -> network.provideService(app, CoursesApi.class));
        scheduleApiProvider = single(() -> network.provideService(app, ScheduleApi.class));
        courseApi2Provider = single(() -> network.provideService(app, CourseApi2.class));
        mediaApiProvider = single(() -> network.provideService(app, MediaApi.class));
        publicationApiProvider = single(() -> network.provideService(app, PublicationApi.class));
        workshopApiProvider = single(() -> network.provideService(app, WorkshopApi.class));

        // The composite providers are assigned after the API provider fields they read, which Java
        // needs before a lambda in the constructor may read a final field.
        appComponentsProvider = single(() -> new AppComponents(app, reportApiProvider.get(), coursesApiProvider.get()));
        courseComponentsProvider = single(() -> new app.courses.notebook.AppComponents(courseApi2Provider.get(), notebookModule.app));
        workshopDependenciesProvider = single(() -> new WorkshopDependencies(scheduleApiProvider.get(), workshopApiProvider.get(), app));
        // The api.PublicationApi service is requested directly when this provider first builds. It
        // is a different class from the app.api.PublicationApi behind publicationApiProvider.
        publicationServices = single(() -> new PublicationServices(app, mediaApiProvider.get(), network.provideService(app, api.PublicationApi.class)));
        // The JsonFieldReader service and the client code are looked up once, on first get(). The
        // client code comes from publicationModule's App.
        publicationRepository = single(() -> new ServiceContainer(publicationApiProvider.get(),
                network.provideService(app, app.api.JsonFieldReader.class), scheduleApiProvider.get(), coursesApiProvider.get(),
                publicationModule.app, config.ServerConfig.getClientCode(publicationModule.app)));
        // This provider and casServiceProvider pass the same module and APIs, but each is its own
        // single, so they yield two distinct objects that share one set of API instances.
        dependencyHolderProvider = single(() -> new DependencyHolder(competenceModule.app, reportApiProvider.get(), coursesApiProvider.get(), scheduleApiProvider.get()));
        dependenciesProvider = single(() -> new ModuleDependencies(casModule.app, reportApiProvider.get(), coursesApiProvider.get(), scheduleApiProvider.get()));
        classPublicationHolderProvider = single(() -> new ClassPublicationHolder(courseApi2Provider.get(), courseModule.app));
        casServiceProvider = single(() -> new CasApiBundle(competenceModule.app, reportApiProvider.get(), coursesApiProvider.get(), scheduleApiProvider.get()));
        adminStudentServiceProvider = single(() -> new ServiceBundle(studentModule.app, reportApiProvider.get(), coursesApiProvider.get()));
        repositoryProvider = single(() -> new ProjectsRepository(app));
    }

    /** A provider that creates its value once, on first use, under a lock (double-checked). */
    static <T> Provider<T> single(Provider<T> factory) {
        // Example: with instance null, the first get() takes the lock, checks again, runs the
        // factory and stores the result. A second thread waiting on the lock then sees the stored
        // value on its recheck and returns it without calling the factory.
        return new Provider<T>() {
            // volatile makes a value stored under the lock visible, fully built, to threads that
            // read it without taking the lock.
            private volatile T instance;

            @Override
            public T get() {
                T result = instance;
                // A factory that returns null is never cached, so its factory runs again on every
                // get().
                if (result == null) {
                    synchronized (this) {
                        result = instance;
                        if (result == null) {
                            // The factory runs while this provider's lock is held. Nested get()
                            // calls inside it take the locks of other providers.
                            result = factory.get();
                            instance = result;
                        }
                    }
                }
                return result;
            }
        };
    }
}
