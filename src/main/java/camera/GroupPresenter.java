package camera;

import app.viewmodel.ResultHandler;

/** A step that ends with the id it created (or its failure). */
public class GroupPresenter extends ResultHandler {
}
