package app.state;

import android.os.Bundle;

/**
 * Listener that restores keyed state from a Bundle.
 */
public interface KeyedBundleListener {
  /**
   * Asks component to restore keyed state.
   *
   * @param key key that may be used to pick specific portion of data from savedState
   * @param savedState bundle to restore data from
   */
  void restoreKeyedState(String key, Bundle savedState);
}
