package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.github.mikephil.charting.charts.LineChart;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The view holder of the attendance chart screen, the tutor comments, the category editor and the
 * transport login (kind tells which).
 */
public class CommentBinding {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public View root;
    public TextView labelText;
    public TextView dateText;
    public ShimmerRecyclerView recycler;
    public LineChart chart;
    public ImageView iconImage;
    public AppCompatSpinner monthSpinner;
    public TextView nameText;
    public CardView card;
    public ImageView icon;
    public CardView footer;
    public TextView title;
    public Toolbar toolbar;
    public AppCompatSpinner spinner;
    public LinearLayout container;
    public CardView firstCard;
    public CardView secondCard;
    public CardView thirdCard;
    public EditText colorInput;
    public EditText nameInput;
    public TextView titleText;
    public CardView loginCard;
    public CardView optionCard;
    public CardView extraCard;
    public TextView legalText;
    public EditText userEdit;
    public EditText passwordEdit;

    /** The views of AttendanceFragment. */
    public CommentBinding(NestedScrollView root, TextView labelText, TextView dateText, ShimmerRecyclerView recycler, LineChart chart, ImageView iconImage, AppCompatSpinner monthSpinner, TextView nameText, int kind) {
        this.root = root;
        this.labelText = labelText;
        this.dateText = dateText;
        this.recycler = recycler;
        // The readings list again, under the name its callback (TaskCallback kind 0) reads.
        this.recyclerView = recycler;
        this.chart = chart;
        this.iconImage = iconImage;
        this.monthSpinner = monthSpinner;
        this.nameText = nameText;
        this.kind = kind;
    }

    /** The views of CommentCourses. */
    public CommentBinding(RelativeLayout root, CardView card, ShimmerRecyclerView recycler, ImageView icon, CardView footer, TextView title, Toolbar toolbar, AppCompatSpinner spinner, int kind) {
        this.root = root;
        this.card = card;
        this.recycler = recycler;
        this.icon = icon;
        this.footer = footer;
        this.title = title;
        this.toolbar = toolbar;
        this.spinner = spinner;
        this.kind = kind;
    }

    /** The views of EditCategory. */
    public CommentBinding(RelativeLayout root, LinearLayout container, CardView firstCard, CardView secondCard, CardView thirdCard, EditText colorInput, EditText nameInput, TextView titleText, int kind) {
        this.root = root;
        this.container = container;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.colorInput = colorInput;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.kind = kind;
    }

    /** The views of LoginMobility. */
    public CommentBinding(CoordinatorLayout root, CardView loginCard, CardView optionCard, TextView nameText, CardView extraCard, TextView legalText, EditText userEdit, EditText passwordEdit, int kind) {
        this.root = root;
        this.loginCard = loginCard;
        this.optionCard = optionCard;
        this.nameText = nameText;
        this.extraCard = extraCard;
        this.legalText = legalText;
        this.userEdit = userEdit;
        this.passwordEdit = passwordEdit;
        this.kind = kind;
    }

    /** LoginMobility's user field (the mobility login task reads it under this name). */
    public EditText getUserInput() {
        return userEdit;
    }

    /** LoginMobility's password field. */
    public EditText getPasswordInput() {
        return passwordEdit;
    }


    /** PsDetailsActivity (a psychology record's detail): the record's HTML, its attachments list. */
    public android.webkit.WebView webView;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public LinearLayout contentLayout;

    /** The views of PsDetailsActivity. */
    public CommentBinding(RelativeLayout root, android.webkit.WebView webView, androidx.recyclerview.widget.RecyclerView recyclerView, TextView nameText, TextView titleText, ImageView iconImage, LinearLayout contentLayout, Toolbar toolbar, int kind) {
        this.root = root;
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.kind = kind;
    }

    // Names the temperature screen (app.cleaning.AttendanceFragment) reads its views by.

    /** The label that shows today's reading: labelText. */
    public TextView getTemperatureText() {
        return labelText;
    }

    /** The month's temperature chart: chart. */
    public LineChart getLineChart() {
        return chart;
    }

    /** The readings list: recycler. */
    public ShimmerRecyclerView getRecyclerView() {
        return recycler;
    }
}
