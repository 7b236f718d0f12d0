package app.ui4;

import java.util.ArrayList;
import java.util.List;

import app.camera.CropRect;

/**
 * The root of a vector document: its width and height (either may be missing) and its view box.
 */
public class RootNode extends NamedNode implements LayoutGroup {
    public Dimension width;
    public Dimension height;
    public CropRect cropRect;
    public final List<LayoutNode> children = new ArrayList<>();

    @Override
    public List<LayoutNode> getChildren() {
        return children;
    }
}
