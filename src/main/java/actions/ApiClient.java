package actions;

import api.LoginClient;
import app.api.ScheduleApi;

/**
 * The app component's login client, under the name the splash screen uses for it.
 */
public final class ApiClient extends LoginClient {
    public ApiClient(ScheduleApi api) {
        super(api);
    }
}
