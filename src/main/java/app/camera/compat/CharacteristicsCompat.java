/*
 * Wraps a platform CameraCharacteristics in an Impl holder and answers each get by passing the key
 * straight to that platform object.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads a camera's characteristics; impl.characteristics is the platform object.
 */
public final class CharacteristicsCompat {

    /** Holds the platform characteristics. */
    public static final class Impl {
        public final CameraCharacteristics characteristics;

        Impl(CameraCharacteristics characteristics) {
            this.characteristics = characteristics;
        }
    }

    public final Impl impl;

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.impl = new Impl(characteristics);
    }

    /**
     * Delegates to the platform lookup, which returns null for a key this camera does not report.
     */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return impl.characteristics.get(key);
    }
}
