package remote.callbacks;

import java.util.ArrayList;

/**
 * Receives a student query's answer (StudentQueryCallback): the students, the server's message
 * when it refuses, or a refused session.
 */
public interface StudentListener {

    void onStudentsLoaded(ArrayList<?> students);

    void onError(String message);

    void onUnauthorized();
}
