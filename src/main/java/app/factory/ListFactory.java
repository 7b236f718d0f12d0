package app.factory;

import app.spec.CombinedSpec;
import app.spec.SourceSpec;
import app.spec.TargetSpec;

/** Builds the combined configuration of a request item from its source and target parts. */
public final class ListFactory {

    private ListFactory() {
    }

    public static CombinedSpec create(SourceSpec source, TargetSpec target) {
        return new CombinedSpec(source, target);
    }
}
