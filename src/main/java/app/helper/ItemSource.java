package app.helper;

/**
 * The registry of model loaders: build() gives the loader from a model class to a data class.
 */
public interface ItemSource {
    LoaderFactory build(Class<?> modelClass, Class<?> dataClass);
}
