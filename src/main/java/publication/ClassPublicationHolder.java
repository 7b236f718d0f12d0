package publication;

import pe.telbevio.modules.root.App;

import app.api.CourseApi2;

/**
 * Pairs a CourseApi2 service with an App; both are fixed at construction.
 */
public final class ClassPublicationHolder {
  public final CourseApi2 service;

  public final App app;

  public ClassPublicationHolder(CourseApi2 service, App app) {
    this.service = service;
    this.app = app;
  }
}
