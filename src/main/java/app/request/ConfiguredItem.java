/*
 * Named item that keeps two indices and source, target and option specs. It also holds a
 * CombinedSpec that ListFactory builds from the source and target during construction.
 */
package app.request;

import app.factory.ListFactory;
import app.ref.ActivityRef;
import app.spec.CombinedSpec;
import app.spec.OptionSpec;
import app.spec.SourceSpec;
import app.spec.TargetSpec;

public final class ConfiguredItem extends NamedItem {

    public final int firstIndex;
    public final int secondIndex;
    public final SourceSpec source;
    public final TargetSpec target;
    public final CombinedSpec combined;
    public final OptionSpec option;

    public ConfiguredItem(int firstIndex, int secondIndex,
                          SourceSpec source, TargetSpec target,
                          OptionSpec option, String name) {
        super(name);

        // The combined spec is derived first, from the same source and target that are stored
        // below, so the fields stay consistent with each other.
        CombinedSpec combined = ListFactory.create(source, target);

        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.source = source;
        this.target = target;
        this.combined = combined;
        this.option = option;

        new ActivityRef(source, target);
    }
}
