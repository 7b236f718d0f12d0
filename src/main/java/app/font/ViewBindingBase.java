/*
 * Abstract subclass of ViewFinder that adds no members of its own.
 */
package app.font;

import views.ViewFinder;

public abstract class ViewBindingBase extends ViewFinder {
}
