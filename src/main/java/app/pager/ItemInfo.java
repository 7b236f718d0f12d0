/*
 * Per-page record for a pager item: its object, its position, its offsets and a scrolling flag.
 */
package app.pager;

public final class ItemInfo {
    public Object object;
    public float offset;
    public float offsetPixels;
    public int position;
    public boolean scrolling;

}
