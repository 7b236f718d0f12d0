package app.chat.views

/**
 * The contacts list adapter, under the name ClickHandler kind 24 gives it when a contact is
 * tapped (its callback member is the screen's dispatcher).
 */
typealias ContactHolder = app.calendar.CalendarAdapter
