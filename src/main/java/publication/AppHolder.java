/*
 * Holds one App reference, fixed at construction, for the code that reads it.
 */
package publication;

import pe.telbevio.modules.root.App;

public final class AppHolder {
  public final App app;

  public AppHolder(App app) {
    this.app = app;
  }
}
