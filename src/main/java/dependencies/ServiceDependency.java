package dependencies;

/**
 * A dependency that a service is built on; get supplies it.
 */
public interface ServiceDependency {
    Object get();
}
