package core.model;

import services.ValueSupplier;

/**
 * Holds one ValueSupplier, fixed at construction.
 */
public final class ServiceHolder {

    public final ValueSupplier service;

    public ServiceHolder(ValueSupplier service2) {
        service = service2;
    }

}
