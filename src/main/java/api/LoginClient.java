package api;

import app.api.ScheduleApi;

/**
 * Holds the service that signs a stored user in again (POST /LoginMobile/Acceso2025 with the user
 * code and password).
 */
public class LoginClient {
    public final ScheduleApi api;

    public LoginClient(ScheduleApi api) {
        this.api = api;
    }
}
