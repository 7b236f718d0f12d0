package curriculum;

import comment.SessionItem;

/**
 * Receives a tutoring session chosen or saved in a list.
 */
public interface AdapterTutorManager {
    void onSuccess(SessionItem session);
}
