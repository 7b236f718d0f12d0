/*
 * Pairs one EventsQR value with a date-time kept as plain text.
 */
package app.events

data class EventsQRList(var ev: EventsQR, var dateTime: String)
