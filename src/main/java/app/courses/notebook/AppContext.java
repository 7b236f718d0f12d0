/*
 * Holds the application instance in one final field set at construction.
 */
package app.courses.notebook;

import pe.telbevio.modules.root.App;

public final class AppContext {
  public final App app;
  public AppContext(App app) {
    this.app = app;
  }
}
