package app.helper;

/**
 * A model loader of the image pipeline: turns one kind of model into data to decode.
 */
public interface LoaderFactory {
}
