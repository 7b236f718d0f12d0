/*
 * Immutable holder for the API clients, the App and a user id behind the RatificationController
 * interface; the click listener downcasts a controller to this class to reach apiClient,
 * uploadClient and app.
 */
package app.response;

import pe.telbevio.modules.root.App;

import app.api.CoursesApi;
import app.api.JsonFieldReader;
import app.api.PublicationApi;
import app.api.ScheduleApi;

public final class ServiceContainer implements RatificationController {
    public final PublicationApi apiClient;
    public final JsonFieldReader uploadClient;
    public final ScheduleApi sessionStore;
    public final App app;
    public final String userId;
    public final CoursesApi settings;

    /**
     * The parameter order differs from the field order: settings comes before app and userId, so
     * callers must pass arguments in this order.
     */
    public ServiceContainer(
        PublicationApi apiClient,
        JsonFieldReader uploadClient,
        ScheduleApi sessionStore,
        CoursesApi settings,
        App app,
        String userId
    ) {
        this.apiClient = apiClient;
        this.uploadClient = uploadClient;
        this.sessionStore = sessionStore;
        this.app = app;
        this.userId = userId;
        this.settings = settings;
    }
}
