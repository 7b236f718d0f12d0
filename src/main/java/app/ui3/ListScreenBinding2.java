/*
 * Holds the views of three list or detail layouts in eighteen final fields, one of them the
 * RelativeLayout root. Each constructor fills every field in its own order, so what a field holds
 * depends on which constructor built the object. The getters near the end give those fields the
 * names of the clinical-attention detail, and they match only the third constructor. Fields typed
 * View must be cast by the caller before using TextView or list methods.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

public final class ListScreenBinding2 {
    public final View bottomCard;
    public final View contentList;
    public final TextView dateText;
    public final View detailLayout;
    public final TextView emailText;
    public final View extraText;
    public final View fabAction;
    public final View firstCheckBox;
    public final View footerLayout;
    public final ViewGroup headerCard;
    public final View listView;
    public final RelativeLayout rootLayout;
    public final View searchField;
    public final View secondCheckBox;
    public final TextView subtitleText;
    public final View summaryCard;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ListScreenBinding2(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, ShimmerRecyclerView shimmerRecyclerView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, CardView cardView4, CardView cardView5, CardView cardView6, CardView cardView7, TextView textView6, TextView textView7, Toolbar toolbar) {
        // Binds a card-based layout. The shimmer list is stored in contentList and the image in
        // footerLayout, while four cards fill searchField, firstCheckBox, secondCheckBox and
        // listView.
        this.rootLayout = relativeLayout;
        this.headerCard = cardView;
        this.summaryCard = cardView2;
        this.bottomCard = cardView3;
        this.contentList = shimmerRecyclerView;
        this.footerLayout = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.detailLayout = textView4;
        this.fabAction = textView5;
        this.searchField = cardView4;
        this.firstCheckBox = cardView5;
        this.secondCheckBox = cardView6;
        this.listView = cardView7;
        this.emailText = textView6;
        this.extraText = textView7;
        this.toolbar = toolbar;
    }

    public ListScreenBinding2(RelativeLayout relativeLayout, EditText editText, CheckBox checkBox, CheckBox checkBox2, CardView cardView, TextView textView, RecyclerView recyclerView, CardView cardView2, TextView textView2, FloatingActionButton floatingActionButton, LinearLayout linearLayout, LinearLayout linearLayout2, FloatingActionButton floatingActionButton2, EditText editText2, TextView textView3, RecyclerView recyclerView2, CardView cardView3, Toolbar toolbar) {
        // Binds a search and selection layout. Here the names partly fit: searchField is an
        // EditText and the two check boxes are firstCheckBox and secondCheckBox. The two floating
        // action buttons land in contentList and fabAction, and emailText is the second EditText.
        this.rootLayout = relativeLayout;
        this.searchField = editText;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.headerCard = cardView;
        this.titleText = textView;
        this.listView = recyclerView;
        this.summaryCard = cardView2;
        this.subtitleText = textView2;
        this.contentList = floatingActionButton;
        this.footerLayout = linearLayout;
        this.detailLayout = linearLayout2;
        this.fabAction = floatingActionButton2;
        this.emailText = editText2;
        this.dateText = textView3;
        this.extraText = recyclerView2;
        this.bottomCard = cardView3;
        this.toolbar = toolbar;
    }

    public ListScreenBinding2(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, Toolbar toolbar, TextView textView13, ShimmerRecyclerView shimmerRecyclerView, TextView textView14) {
        // Binds the clinical-attention detail; the getters below read this order. textView3
        // (dateText) and textView8 (summaryCard) have no named getter and are reached only through
        // their fields.
        this.rootLayout = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.detailLayout = textView4;
        this.fabAction = textView5;
        this.headerCard = linearLayout;
        this.emailText = textView6;
        this.extraText = textView7;
        this.summaryCard = textView8;
        this.bottomCard = textView9;
        this.searchField = textView10;
        this.firstCheckBox = textView11;
        this.secondCheckBox = textView12;
        this.toolbar = toolbar;
        this.listView = textView13;
        this.contentList = shimmerRecyclerView;
        this.footerLayout = textView14;
    }

    // Names the clinical-attention detail (HistoryMedicalDetails, text-heavy layout) reads its views by.

    public TextView getAttendedByText() {
        // Returns textView, which is a TextView under every constructor because titleText is typed
        // TextView.
        return titleText;
    }

    public TextView getAttendedByLabel() {
        return subtitleText;
    }

    public View getDiagnosisText() {
        // detailLayout is textView4 under the detail layout; a caller casts it to set the
        // diagnosis.
        return detailLayout;
    }

    public View getDiagnosisLabel() {
        return fabAction;
    }

    public ViewGroup getFilesLayout() {
        // headerCard is typed ViewGroup, and every constructor puts a container there: a card or,
        // in the detail, linearLayout. Callers can therefore add file views without a cast.
        return headerCard;
    }

    public TextView getReasonText() {
        // emailText is textView6 in the detail and an EditText under the second constructor; both
        // are TextViews.
        return emailText;
    }

    public View getHeading() {
        return extraText;
    }

    public View getObservationsText() {
        // bottomCard is textView9 in the detail layout.
        return bottomCard;
    }

    public View getObservationsLabel() {
        return searchField;
    }

    public View getSymptomsText() {
        // firstCheckBox is textView11 in the detail layout, not a check box.
        return firstCheckBox;
    }

    public View getSymptomsHeading() {
        return secondCheckBox;
    }

    public View getTreatmentsText() {
        // listView is textView13 in the detail layout, the treatments text.
        return listView;
    }

    public View getTreatmentsList() {
        // contentList is the shimmer list in the detail layout. Under the second constructor it is
        // a floating action button, so a cast to a list type would fail there.
        return contentList;
    }

    public View getTreatmentsLabel() {
        // footerLayout is textView14, the last detail argument.
        return footerLayout;
    }

    /** The layout's root view (rootLayout). */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
