package app.service;

/** The service an {@link app.storage.LocalStore} is built over; the store keeps it as is. */
public interface Service2 {
}
