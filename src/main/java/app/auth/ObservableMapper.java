package app.auth;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class ObservableMapper {

    public final int kind;

    public ObservableMapper(int kind) {
        this.kind = kind;
    }
}
