package app.sort;

/** Naming rule of the files the app writes: names start with a fixed-length date prefix. */
public final class CalendarPickerDialog {

    /** Length of the "yyyyMMdd_HHmmss" prefix that file names are sorted by. */
    public static final int prefixLength = 15;

    private CalendarPickerDialog() {
    }
}
