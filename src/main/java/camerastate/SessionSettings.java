package camerastate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The capture-session settings a camera use case asks for: the surfaces it outputs to and the
 * template it captures with.
 */
public final class SessionSettings {

    public final List<Object> surfaces;
    public final int template;

    public SessionSettings(List<?> surfaces, int template) {
        this.surfaces = Collections.unmodifiableList(new ArrayList<Object>(surfaces));
        this.template = template;
    }
}
