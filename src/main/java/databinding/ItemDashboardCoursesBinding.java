/*
 * Holds the views of a material card, all passed in by the caller and stored as is, with no
 * lookups or checks.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a library material card: cover, title, type, status and its action cards. */
public class ItemDashboardCoursesBinding {
    public CardView cvRoot;
    public CardView cvDetail;
    public CardView cvDownload;
    public CardView cvOpenDoc;
    public CardView cvOpenDocumentation;
    public CardView cvSetupResources;
    /**
     * The only ImageView among the fields; every other field is a CardView or a TextView.
     */
    public ImageView ivSetupResources;
    public CardView cvStatus;
    public TextView tvMtType;
    public TextView tvStatus;
    public TextView tvTitle;

    /**
     * The first six parameters are all CardViews and the last three all TextViews, so swapped
     * arguments within either run compile silently while binding the wrong views.
     */
    public ItemDashboardCoursesBinding(CardView cvRoot, CardView cvDetail, CardView cvDownload, CardView cvOpenDoc, CardView cvOpenDocumentation, CardView cvSetupResources, ImageView ivSetupResources, CardView cvStatus, TextView tvMtType, TextView tvStatus, TextView tvTitle) {
        this.cvRoot = cvRoot;
        this.cvDetail = cvDetail;
        this.cvDownload = cvDownload;
        this.cvOpenDoc = cvOpenDoc;
        this.cvOpenDocumentation = cvOpenDocumentation;
        this.cvSetupResources = cvSetupResources;
        this.ivSetupResources = ivSetupResources;
        this.cvStatus = cvStatus;
        this.tvMtType = tvMtType;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }
}
