/*
 * Keeps one App reference in a final field, fixed when the object is built.
 */
package app.swipe;

import pe.telbevio.modules.root.App;

public final class AppHolder {
   public final App app;

   public AppHolder(App app) {
      this.app = app;
   }
}
