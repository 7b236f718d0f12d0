package screens;

/**
 * A screen that can load its data again.
 */
public interface Reloadable {
    void refresh();
}
