package calendar;

import android.content.Context;

import app.core3.ApiClient;

/**
 * The app component's network module: builds the Retrofit services of the school server from the
 * one shared ApiClient (5-minute timeouts).
 */
public final class CalendarPickerDialog {
    public static final long TIMEOUT_SECONDS = 5 * 60L;

    public CalendarPickerDialog() {
    }

    public <T> T provideService(Context context, Class<T> service) {
        return ApiClient.getInstance(context, TIMEOUT_SECONDS).retrofit.create(service);
    }
}
