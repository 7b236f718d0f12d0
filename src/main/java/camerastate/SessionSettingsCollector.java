package camerastate;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gathers the session settings of several use cases into one: every surface once, in the order
 * added, and the highest template asked for.
 */
public final class SessionSettingsCollector {

    private final Set<Object> surfaces = new LinkedHashSet<>();
    private final List<SessionSettings> added = new ArrayList<>();
    private int template = -1;

    public void add(SessionSettings settings) {
        if (settings == null) {
            return;
        }
        added.add(settings);
        surfaces.addAll(settings.surfaces);
        template = Math.max(template, settings.template);
    }

    public boolean isValid() {
        return !added.isEmpty();
    }

    public SessionSettings build() {
        return new SessionSettings(new ArrayList<>(surfaces), template);
    }
}
