/*
 * Empty final subclass that adds nothing to QualifyClickListener.
 */
package app.calendar3;

import app.qualify.QualifyClickListener;

public final class ChildReportBase extends QualifyClickListener {
}
