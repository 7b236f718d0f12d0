package handlers;

/** The behaviour list's sections callback (kind 12 of listeners.CalendarBinding). */
public class CalendarBinding extends listeners.CalendarBinding {

    public CalendarBinding(Object target, Object first, Object second, int kind, boolean flag) {
        super(target, first, second, kind, flag);
    }
}
