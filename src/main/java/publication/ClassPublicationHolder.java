package publication;

import pe.telbevio.modules.root.App;

import app.api.CourseApi2;

/**
 * Pairs a CourseApi2 service with an App; both are fixed at construction.
 */
public final class ClassPublicationHolder {
  public final CourseApi2 service;
  /** The same service, under the name the class page reads. */
  public final CourseApi2 api;

  public final App app;

  public ClassPublicationHolder(CourseApi2 service, App app) {
    this.api = service;
    this.service = service;
    this.app = app;
  }
}
