package camerastate;

/**
 * The configuration of one camera use case: its name and the image format it produces.
 */
public final class UseCaseSettings {

    public final String name;
    public final int imageFormat;

    public UseCaseSettings(String name, int imageFormat) {
        this.name = name;
        this.imageFormat = imageFormat;
    }
}
