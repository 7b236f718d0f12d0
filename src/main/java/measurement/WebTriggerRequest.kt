package measurement

/** A request for registering a web trigger, which measurement.client.MeasurementManager does not support (it throws). */
class WebTriggerRequest
