package app.dashboard.listeners;

/** Which of the transport day's three check points a record belongs to. */
public enum HourType {
    HOUR1,
    HOUR2,
    HOUR3
}
