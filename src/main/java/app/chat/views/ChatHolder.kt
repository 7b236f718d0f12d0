package app.chat.views

/**
 * The chat list adapter, under the name ClickHandler kind 27 gives it when a file row is tapped
 * (its callback is the chat screen's ChatResultHandler, kept in extraData).
 */
typealias ChatHolder = app.calendar.MultiModeAdapter

