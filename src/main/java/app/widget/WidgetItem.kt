package app.widget

/** One item of a list widget: its id and text. */
class WidgetItem(@JvmField val id: Long, @JvmField val text: CharSequence?)
