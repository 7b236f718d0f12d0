package courses;

import java.io.IOException;

/**
 * The presenter of a course task being created: the value the server gave the saved task, or the
 * error message to show.
 */
public interface CoursePresenter {
    void handleResult(String value, String message) throws IOException;

    void onError(String message);
}
