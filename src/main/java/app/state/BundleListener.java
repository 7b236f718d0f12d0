package app.state;

import android.os.Bundle;

/** Listener that restores state from a Bundle. */
public interface BundleListener {
  /**
   * Asks component to restore state
   * @param savedState Bundle to restore data from
   */
  void restoreState(Bundle savedState);
}
