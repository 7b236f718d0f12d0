/*
 * Immutable holder for a calendar event's text, start, end and all-day values.
 */
package pe.telbevio.tools.constructors.mycalendar

class EventMyCalendar (
    val title:String? = null,
    val desc:String? = null,
    val dStart:Long = 0,
    val dEnd: Long = 0,
    val allDay: Long = 1
)
