package modules;

import dependencies.ServiceDependency;

/**
 * A service built on a dependency; the dependency is read when the service is first used.
 */
public final class DependentService {
    public final ServiceDependency dependency;
    private Object value;

    public DependentService(ServiceDependency dependency) {
        this.dependency = dependency;
    }

    public synchronized Object get() {
        if (value == null) {
            value = dependency.get();
        }
        return value;
    }
}
