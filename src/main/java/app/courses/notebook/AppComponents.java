/*
 * Holds the course API service and the application instance together, both fixed at construction.
 */
package app.courses.notebook;

import pe.telbevio.modules.root.App;

import app.api.CourseApi2;

public final class AppComponents {
  public final App app;
  public final CourseApi2 service;
  public AppComponents(CourseApi2 service, App app) {
    this.service = service;
    this.app = app;
  }
}
