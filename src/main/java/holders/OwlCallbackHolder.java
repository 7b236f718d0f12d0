package holders;

/** Holds the conduct-record screen (Owl) a section or grade request reports back to. */
public final class OwlCallbackHolder {
    public final Object owner;

    public OwlCallbackHolder(Object owner) {
        this.owner = owner;
    }
}
