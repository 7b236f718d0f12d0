package layouts;

import android.view.View;

/**
 * Views of the citation history screen: toolbar, title and school logo, the child and month
 * spinners with their icons, and the citation list.
 */
public final class ChatItemBinding {
    public final View root;
    public final View firstIcon;
    public final View secondIcon;
    public final View title;
    public final View citationList;
    public final View schoolIcon;
    public final View familySpinner;
    public final View monthSpinner;
    public final View toolbar;

    public ChatItemBinding(View root, View firstIcon, View secondIcon, View title, View citationList,
            View schoolIcon, View familySpinner, View monthSpinner, View toolbar) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.title = title;
        this.citationList = citationList;
        this.schoolIcon = schoolIcon;
        this.familySpinner = familySpinner;
        this.monthSpinner = monthSpinner;
        this.toolbar = toolbar;
    }
}
