package app.spec;

/**
 * The configuration a request item is built with: its source and target parts (either may be
 * null). The copy constructor takes over both parts.
 */
public class CombinedSpec {
    public final SourceSpec source;
    public final TargetSpec target;

    public CombinedSpec(SourceSpec source, TargetSpec target) {
        this.source = source;
        this.target = target;
    }

    public CombinedSpec(CombinedSpec other) {
        this(other == null ? null : other.source, other == null ? null : other.target);
    }
}
