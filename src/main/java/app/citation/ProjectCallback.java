package app.citation;

/**
 * Told what the project edit dialog produced: the request to save (or null when nothing was
 * typed), or the reason it could not be built.
 */
public interface ProjectCallback {

    void onSuccess(Object result);

    void onError(String message);
}
