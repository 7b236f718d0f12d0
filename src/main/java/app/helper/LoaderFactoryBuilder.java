package app.helper;

/**
 * Makes the model loader of one kind of image source (used when the image registry is built).
 */
public interface LoaderFactoryBuilder {
    LoaderFactory build(ItemSource itemSource);
}
