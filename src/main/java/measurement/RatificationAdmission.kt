package measurement

/** A request for deleting registrations, which measurement.client.MeasurementManager does not support (it throws). */
class RatificationAdmission
