package app.workshop

import callbacks.ResultCallback

/** A workshop list row holder whose listener receives the chosen workshop summary. */
interface WorkshopSummaryHolder {
    val listener: ResultCallback
}
