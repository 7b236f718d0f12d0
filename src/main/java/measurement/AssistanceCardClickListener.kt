package measurement

/** A request for registering an app's attribution sources, which measurement.client.MeasurementManager does not support (it throws). */
class AssistanceCardClickListener
