package refresh;

/**
 * A screen that reloads its data when asked (for example after a screen it opened returns).
 */
public interface RefreshableFragment {

    void refresh();
}
