/*
 * Pairs one child with a raw list of citations; the constructor stores both references exactly as
 * passed, and the list stays mutable.
 */
package app.citation.ui;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.children.ChildFamily;

public final class ChildCitations {
    public final ChildFamily child;
    public final ArrayList citations;
    public ChildCitations(ChildFamily childFamily, ArrayList arrayList) {
        this.child = childFamily;
        this.citations = arrayList;
    }

}
