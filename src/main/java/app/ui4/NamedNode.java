package app.ui4;

/**
 * A document node that can be referred to by its name (id), as in "#name".
 */
public abstract class NamedNode extends LayoutNode {
    public String name;
}
