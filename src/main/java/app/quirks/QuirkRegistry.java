package app.quirks;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.Quirk;

/** The device's camera quirks, as CameraX knows them (its DeviceQuirks). */
public final class QuirkRegistry {

    public static final QuirkRegistry INSTANCE = new QuirkRegistry();

    private QuirkRegistry() {
    }

    /** The quirk of this type that applies to this device, or null. */
    public <T extends Quirk> T getQuirk(Class<T> type) {
        return DeviceQuirks.get(type);
    }
}
