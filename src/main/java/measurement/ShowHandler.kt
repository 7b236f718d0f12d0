package measurement

/** A request for registering a web source, which measurement.client.MeasurementManager does not support (it throws). */
class ShowHandler
