package app.cleaning

/** The monthly temperature screen under the name the result callbacks use. */
typealias TemperatureFragment = AttendanceFragment
