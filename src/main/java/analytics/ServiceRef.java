package analytics;

/**
 * A reference to a running component service; service is null until the service is created.
 */
public final class ServiceRef {

    public Object service;

    public ServiceRef(Object service) {
        this.service = service;
    }
}
