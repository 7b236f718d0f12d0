/*
 * Holds the nursing-attention detail screen's views, each set once by the constructor and never
 * reassigned. Every second-name field is copied from a positional one, so both names hold the same
 * view object. Code that writes through text1 and an observer that fills tvAttendedBy change the
 * same TextView.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of the nursing-attention detail screen. The positional names (text1..text15, card1,
 * image1...) are the screen's own; the tv.../...View names, used by the observer that fills the
 * details, refer to the same views.
 */
public final class AttentionAdmBinding {

    /**
     * The screen's root layout; it has no second name.
     */
    public final RelativeLayout root;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final LinearLayout content;
    public final CardView card1;
    public final ImageView image1;
    public final ImageView image2;
    public final TextView text7;
    public final TextView text8;
    /**
     * text9 gets no second name in the constructor, so it can be reached only as text9.
     */
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    public final CardView card2;
    public final TextView text12;
    public final TextView text13;
    public final Toolbar toolbar;
    public final TextView text14;
    /**
     * This same ShimmerRecyclerView becomes placeholderView below.
     */
    public final ShimmerRecyclerView list;
    public final TextView text15;

    /**
     * The second names follow the constructor's pairing, not the order of the positional fields.
     * For example, tvObservations is text10 (text9 is skipped), and tvTreatment and its label are
     * text14 and text15, on either side of the list.
     */
    public final TextView tvAttendedBy;
    public final TextView tvAttendedByLabel;
    public final TextView tvDate;
    public final TextView tvDiagnosis;
    public final TextView tvDiagnosisLabel;
    /** Attached files of the attention are added here. */
    public final LinearLayout filesContainer;
    /** Shown when the attention has an attendant. */
    public final CardView attendantView;
    /** Loading image, shown until the details arrive. */
    public final ImageView loadingView;
    public final TextView tvReason;
    public final TextView tvReasonLabel;
    public final TextView tvObservations;
    public final TextView tvObservationsLabel;
    /** Shown when the attention has no attendant. */
    public final CardView noAttendantView;
    public final TextView tvSymptoms;
    public final TextView tvSymptomsLabel;
    public final TextView tvTreatment;
    public final TextView tvTreatmentLabel;
    /** Placeholder rows, hidden once the details arrive. */
    public final ShimmerRecyclerView placeholderView;

    /**
     * The parameters arrive in positional order, and each view is stored twice: first under its
     * positional name, then under its second name. Swapping two arguments of the same type
     * therefore moves both of their names at once.
     */
    public AttentionAdmBinding(RelativeLayout root, TextView text1, TextView text2, TextView text3, TextView text4,
                               TextView text5, LinearLayout content, CardView card1, ImageView image1,
                               ImageView image2, TextView text7, TextView text8, TextView text9, TextView text10,
                               TextView text11, CardView card2, TextView text12, TextView text13, Toolbar toolbar,
                               TextView text14, ShimmerRecyclerView list, TextView text15) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.content = content;
        this.card1 = card1;
        this.image1 = image1;
        this.image2 = image2;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.card2 = card2;
        this.text12 = text12;
        this.text13 = text13;
        this.toolbar = toolbar;
        this.text14 = text14;
        this.list = list;
        this.text15 = text15;
        // By their second names the text views pair as value and label: text1/text2, text4/text5,
        // text7/text8, text10/text11, text12/text13 and text14/text15. text3 (tvDate) is the only
        // one assigned without a label.
        this.tvAttendedBy = text1;
        this.tvAttendedByLabel = text2;
        this.tvDate = text3;
        this.tvDiagnosis = text4;
        this.tvDiagnosisLabel = text5;
        this.filesContainer = content;
        this.attendantView = card1;
        this.loadingView = image1;
        this.tvReason = text7;
        this.tvReasonLabel = text8;
        this.tvObservations = text10;
        this.tvObservationsLabel = text11;
        this.noAttendantView = card2;
        this.tvSymptoms = text12;
        this.tvSymptomsLabel = text13;
        this.tvTreatment = text14;
        this.tvTreatmentLabel = text15;
        this.placeholderView = list;
    }
}
