package core.model;

import services.Service2;

/**
 * Holds one Service2, fixed at construction.
 */
public final class ServiceHolder {

    public final Service2 service;

    public ServiceHolder(Service2 service2) {
        service = service2;
    }

}
