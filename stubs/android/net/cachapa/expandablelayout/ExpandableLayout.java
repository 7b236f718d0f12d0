// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (cachapa ExpandableLayout), which no registry serves.
// Written from the project's callers: a layout whose children are shown while it is expanded and hidden
// (height 0) while it is collapsed.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        applyState();
    }

    public void setExpanded(boolean expand, boolean animate) {
        setExpanded(expand);
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void applyState() {
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
