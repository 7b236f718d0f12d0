/*
 * Holds a requirement row's card and text views, stored as passed with no lookup or checks.
 */
package views;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a requirement row (the first row is the header). */
public class ItemRequirementBinding {
    /**
     * These fields are public and not final, so an adapter may read or replace them directly.
     */
    public CardView cvRoot;
    public TextView tvDes;
    public CardView cvFiles;
    public TextView tvHeader;
    public TextView tvOrder;
    public TextView tvRequirements;
    public TextView tvUrl;

    public ItemRequirementBinding(CardView cvRoot, TextView tvDes, CardView cvFiles, TextView tvHeader, TextView tvOrder, TextView tvRequirements, TextView tvUrl) {
        this.cvRoot = cvRoot;
        this.tvDes = tvDes;
        this.cvFiles = cvFiles;
        this.tvHeader = tvHeader;
        this.tvOrder = tvOrder;
        this.tvRequirements = tvRequirements;
        this.tvUrl = tvUrl;
    }
}
