package state;

/**
 * Gives access to the device cameras once the camera system is initialized.
 */
public final class CameraProvider {

    public final Object cameraSystem;

    public CameraProvider(Object cameraSystem) {
        this.cameraSystem = cameraSystem;
    }
}
