package app.auth;

/** The id of the camera whose output sizes are being corrected (Camera2's camera id, e.g. "0"). */
public final class CameraIdInfo {

    public final String cameraId;

    public CameraIdInfo(String cameraId) {
        this.cameraId = cameraId;
    }
}
