/*
 * Mutable pair of a family and an amount, with no behavior.
 */
package app.assistance;

import pe.telbevio.tools.constructors.children.ChildFamily;

public final class ChildFamilyHolder {
    public double amount;
    public ChildFamily family;
}
