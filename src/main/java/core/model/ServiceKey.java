package core.model;

/** The key under which a {@link RouteCache} built from services keeps them. */
public final class ServiceKey {

    private ServiceKey() {
    }
}
