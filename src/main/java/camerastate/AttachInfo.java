package camerastate;

import java.util.ArrayList;
import java.util.List;

/**
 * What the camera knows about one use case: its settings, and whether it is attached to the
 * camera and active.
 */
public final class AttachInfo {

    public final SessionSettings sessionConfig;
    public final UseCaseSettings useCaseConfig;
    public final StreamSettings streamSpec;
    public final List<Object> captureTypes;
    public boolean attached;
    public boolean active;

    public AttachInfo(SessionSettings sessionConfig, UseCaseSettings useCaseConfig, StreamSettings streamSpec,
            List<?> captureTypes) {
        this.sessionConfig = sessionConfig;
        this.useCaseConfig = useCaseConfig;
        this.streamSpec = streamSpec;
        this.captureTypes = captureTypes == null ? new ArrayList<>() : new ArrayList<Object>(captureTypes);
    }
}
