package app.callback2;

import io.reactivex.rxjava3.functions.Action;

/**
 * An action run when a request completes (an Rx action).
 */
public interface SettingsJson extends Action {
}
