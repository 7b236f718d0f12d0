package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The view holder of the manual attendance course list and the new-appointment request screens.
 */
public class ActivityManualBinding {

    public RelativeLayout root;
    public TextView subtitle;
    public ShimmerRecyclerView gradeList;
    public LinearLayout contentLayout;
    public ShimmerRecyclerView studentList;
    public ImageView loadingImage;
    public ImageView schoolIcon;
    public SearchView searchView;
    public TextView titleText;
    public Toolbar toolbar;
    public RelativeLayout rootView;
    public TextView date;
    public CardView cardDateSelect;
    public TextView timeSelect;
    public CardView cardTimeSelect;
    public ImageView dateIcon;
    public ImageView timeIcon;
    public TextView tvTitlePage;
    public ImageView image;

    /** The views of ListGradeSectionAssistanceManual. */
    public ActivityManualBinding(RelativeLayout root, TextView subtitle, ShimmerRecyclerView gradeList, LinearLayout contentLayout, ShimmerRecyclerView studentList, ImageView loadingImage, ImageView schoolIcon, SearchView searchView, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.subtitle = subtitle;
        this.gradeList = gradeList;
        this.contentLayout = contentLayout;
        this.studentList = studentList;
        this.loadingImage = loadingImage;
        this.schoolIcon = schoolIcon;
        this.searchView = searchView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** The views of RequestNewCitationActivity. */
    public ActivityManualBinding(RelativeLayout rootView, TextView date, CardView cardDateSelect, TextView timeSelect, CardView cardTimeSelect, ImageView dateIcon, ImageView timeIcon, TextView tvTitlePage, ImageView image, Toolbar toolbar) {
        this.rootView = rootView;
        this.date = date;
        this.cardDateSelect = cardDateSelect;
        this.timeSelect = timeSelect;
        this.cardTimeSelect = cardTimeSelect;
        this.dateIcon = dateIcon;
        this.timeIcon = timeIcon;
        this.tvTitlePage = tvTitlePage;
        this.image = image;
        this.toolbar = toolbar;
    }

}
