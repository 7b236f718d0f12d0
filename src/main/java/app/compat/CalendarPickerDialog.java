package app.compat;

/**
 * The platform support shared by every Android version ({@link PlatformSupport#common}); the
 * version-specific part is {@link PlatformSupport#platform}.
 */
public class CalendarPickerDialog {
}
