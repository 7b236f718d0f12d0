package app.functions

/** Argument type of [ArityOneFunction]'s variant 0, which only casts it. */
class CalendarPickerDialog
