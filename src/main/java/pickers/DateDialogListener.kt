package pickers

import java.util.Calendar

/**
 * Receives the date picked in a calendar dialog.
 */
typealias DateDialogListener = (Calendar) -> Any?
