package app.camera;

/**
 * A rectangle given by its origin and size; -1 everywhere means "no size known".
 */
public final class CropRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public CropRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
