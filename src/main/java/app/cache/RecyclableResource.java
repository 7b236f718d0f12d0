package app.cache;

/**
 * A resource whose memory is given back with recycle() once nothing uses it.
 */
public interface RecyclableResource {

    void recycle();
}
