package app.util;

/**
 * One registered binding of ActionHandler's dependency lists (findDependencies): the interface a dependency is asked
 * for and the class that provides it.
 */
public final class CalendarPickerDialog {
    public final Class<?> interfaceClass;
    public final Class<?> implClass;

    public CalendarPickerDialog(Class<?> interfaceClass, Class<?> implClass) {
        this.interfaceClass = interfaceClass;
        this.implClass = implClass;
    }
}
