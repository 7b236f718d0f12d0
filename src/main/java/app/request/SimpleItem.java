/*
 * Named item holding a start index, an end index and a CombinedSpec range.
 */
package app.request;

import app.spec.CombinedSpec;

public final class SimpleItem extends NamedItem {
    
    public final int startIndex;
    public final int endIndex;
    public final CombinedSpec range;

    public SimpleItem(int startIndex, int endIndex, CombinedSpec range, String name) {
        super(name);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // The stored range is a new CombinedSpec built from the argument, not the argument object
        // itself.
        this.range = new CombinedSpec(range);
    }
}
