package app.medicine

/** Something that lists an attention's files and knows the screen (activity) that shows them. */
interface HistoryFileAdapter {
    val activity: Any?
}
