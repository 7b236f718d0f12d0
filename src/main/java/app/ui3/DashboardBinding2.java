/*
 * Gives one set of seventeen generic final fields to several different layouts, with one
 * constructor per layout. Java requires every constructor to assign all seventeen, and each does
 * so in its own order, so a field's widget type and meaning depend on which constructor built the
 * object. Three constructors (enrollment wizard, expedients screen, parts desk expediente) also
 * fill non-final named fields. These point at the same view objects as the generic fields, and
 * every other constructor leaves them null. The getters at the end read the generic fields under
 * transport-row names, which fit only the TextView-first constructor.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

public final class DashboardBinding2 {
    /**
     * Most of these are typed View, so a caller must know which layout it bound and cast before
     * using widget methods. For example, footerView is a TextView, an AppCompatSpinner or a
     * RecyclerView, depending on the constructor.
     */
    public final View contentView;
    public final View thirdCard;
    public final View fourthCard;
    public final View fifthCard;
    public final View firstCard;
    public final TextView titleText;
    public final View secondCard;
    public final View sectionView;
    public final View firstItem;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View secondItem;
    public final View thirdItem;
    public final View bottomLayout;
    public final View fourthItem;
    public final View toolbarView;
    public final View footerView;
    // Names used by the psychology expedients screen (set by its constructor only).
    public ShimmerRecyclerView listCategories, panelC, listExpedients, panelN, panelM;
    /**
     * checkAll, checkSelectAll and panelO are the same one CheckBox of the expedients screen,
     * which is also stored as thirdItem.
     */
    public CheckBox checkAll, checkSelectAll;
    /**
     * dateText is set by three constructors with different views: the wizard's fifth step label,
     * the expedients screen's textView3 and the parts desk's expediente number. Any other
     * constructor leaves it null.
     */
    public TextView dateText;
    public LinearLayout cardFiles;
    public SwipyRefreshLayout swipeRefresh, panelP;
    public Toolbar panelF;
    public AppCompatSpinner footerText;
    /**
     * On the expedients screen, panelK, panelI and panelL are its first, second and fourth cards.
     * panelJ and retryButton are both its third card. Its fifth card is reachable only as
     * fifthCard.
     */
    public CardView panelK, panelI, panelJ, retryButton, panelL;
    public CheckBox panelO;
    // Names used by the parts desk's registered expediente (set by its constructor only).
    public TextView emailText, nomEstText, nomSolText, telText, numDocIdeText, docTypeText, personTypeText, toolbarTitle;
    /**
     * Set only by the parts desk constructor; they alias bottomLayout and fourthCard there.
     */
    public LinearLayout messageContainer, filesLayout;
    public ShimmerRecyclerView filesRecycler;
    public ImageView logoImage;
    public Toolbar toolbar;
    // Names used by the workshop enrollment wizard (set by its constructor only).
    public RelativeLayout container, rootLayout, navigationPanel;
    /**
     * The wizard's fields alias generic ones set by the same constructor. Because the named fields
     * are separate and non-final, reassigning one later does not update its aliases or the generic
     * field.
     */
    public RecyclerView firstList, secondList;
    public CardView backButton, nextButton;
    public FrameLayout stepOneCircle, stepTwoCircle, stepThreeCircle, stepFourCircle, stepFiveCircle;
    public TextView stepOneLabel, stepTwoLabel, stepThreeLabel, stepFourLabel, stepFiveLabel;

    /**
     * Binds a scroll root with six cards, three texts, six images and a closing text. The field
     * names do not describe these views: the sixth card lands in sectionView, and the fourth,
     * fifth and sixth images land in bottomLayout, fourthItem and toolbarView.
     */
    public DashboardBinding2(NestedScrollView nestedScrollView, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, TextView textView, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView4) {
        this.contentView = nestedScrollView;
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.thirdCard = cardView3;
        this.fourthCard = cardView4;
        this.fifthCard = cardView5;
        this.sectionView = cardView6;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.firstItem = imageView;
        this.secondItem = imageView2;
        this.thirdItem = imageView3;
        this.bottomLayout = imageView4;
        this.fourthItem = imageView5;
        this.toolbarView = imageView6;
        this.footerView = textView4;
    }

    public DashboardBinding2(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, RecyclerView recyclerView2, CardView cardView, TextView textView, CardView cardView2, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView2, TextView textView3, FrameLayout frameLayout3, TextView textView4, FrameLayout frameLayout4, TextView textView5, FrameLayout frameLayout5, TextView textView6) {
        // Binds the enrollment wizard: a RelativeLayout root, a second RelativeLayout, two lists,
        // back and next cards, and five step circles with their labels.
        this.contentView = relativeLayout;
        this.thirdCard = relativeLayout2;
        this.fourthCard = recyclerView;
        this.fifthCard = recyclerView2;
        this.firstCard = cardView;
        this.titleText = textView;
        this.secondCard = cardView2;
        this.sectionView = frameLayout;
        this.firstItem = frameLayout2;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.secondItem = frameLayout3;
        this.thirdItem = textView4;
        this.bottomLayout = frameLayout4;
        this.fourthItem = textView5;
        this.toolbarView = frameLayout5;
        this.footerView = textView6;
        // The workshop enrollment wizard and its callbacks name these views as follows.
        this.container = relativeLayout;
        // container, rootLayout and contentView are all the same root RelativeLayout.
        this.rootLayout = relativeLayout;
        this.navigationPanel = relativeLayout2;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.backButton = cardView;
        this.nextButton = cardView2;
        // Step n's circle is frameLayout n and its label is textView n+1; step three, for example,
        // is frameLayout3 with textView4. The first textView, which sits between the two button
        // cards in the argument list, has no wizard name and is reachable only as titleText.
        this.stepOneCircle = frameLayout;
        this.stepTwoCircle = frameLayout2;
        this.stepThreeCircle = frameLayout3;
        this.stepFourCircle = frameLayout4;
        this.stepFiveCircle = frameLayout5;
        this.stepOneLabel = textView2;
        this.stepTwoLabel = textView3;
        this.stepThreeLabel = textView4;
        this.stepFourLabel = textView5;
        this.stepFiveLabel = textView6;
        // The wizard tints its fifth step's label under this name too.
        this.dateText = textView6;
    }

    public DashboardBinding2(TextView textView, ImageView imageView, TextView textView2, TextView textView3, ImageView imageView2, TextView textView4, TextView textView5, ImageView imageView3, TextView textView6, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView7, ImageView imageView4, TextView textView8) {
        // Binds the transport control row. The getters below match this order;
        // getSchoolPickupHourText, for example, returns thirdCard, which here is textView5.
        this.titleText = textView;
        this.contentView = imageView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.firstCard = imageView2;
        this.secondCard = textView4;
        this.thirdCard = textView5;
        this.fourthCard = imageView3;
        this.fifthCard = textView6;
        this.bottomLayout = linearLayout;
        this.sectionView = linearLayout2;
        this.firstItem = linearLayout3;
        this.secondItem = linearLayout4;
        this.thirdItem = linearLayout5;
        this.fourthItem = textView7;
        this.toolbarView = imageView4;
        this.footerView = textView8;
    }

    public DashboardBinding2(NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, CardView cardView, RecyclerView recyclerView, CardView cardView2, CardView cardView3, CardView cardView4, TextView textView8, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView2) {
        // Binds a scroll root with eight texts, four cards, two lists and two linear layouts. It
        // sets no named field, so every screen-specific field reads null on this binding.
        this.contentView = nestedScrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.fifthCard = textView4;
        this.sectionView = textView5;
        this.firstItem = textView6;
        this.secondItem = textView7;
        this.firstCard = cardView;
        this.thirdItem = recyclerView;
        this.secondCard = cardView2;
        this.thirdCard = cardView3;
        this.fourthCard = cardView4;
        this.fourthItem = textView8;
        this.bottomLayout = linearLayout;
        this.toolbarView = linearLayout2;
        this.footerView = recyclerView2;
    }

    public DashboardBinding2(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, ShimmerRecyclerView shimmerRecyclerView, ShimmerRecyclerView shimmerRecyclerView2, CheckBox checkBox, TextView textView, TextView textView2, ShimmerRecyclerView shimmerRecyclerView3, LinearLayout linearLayout, SwipyRefreshLayout swipyRefreshLayout, TextView textView3, Toolbar toolbar, AppCompatSpinner appCompatSpinner) {
        // Binds the expedients screen: a RelativeLayout root, five cards, three shimmer lists, a
        // check box, a refresh layout, a toolbar and a spinner.
        this.contentView = relativeLayout;
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.thirdCard = cardView3;
        this.fourthCard = cardView4;
        this.fifthCard = cardView5;
        this.sectionView = shimmerRecyclerView;
        this.firstItem = shimmerRecyclerView2;
        this.thirdItem = checkBox;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.secondItem = shimmerRecyclerView3;
        this.bottomLayout = linearLayout;
        this.fourthItem = swipyRefreshLayout;
        this.valueText = textView3;
        this.toolbarView = toolbar;
        this.footerView = appCompatSpinner;
        // The psychology expedients screen and its callbacks name these views as follows.
        this.listCategories = shimmerRecyclerView;
        // listCategories and panelC alias the first shimmer list, also held as sectionView.
        // listExpedients and panelN alias the second, also held as firstItem. panelM is the third,
        // also held as secondItem.
        this.panelC = shimmerRecyclerView;
        this.listExpedients = shimmerRecyclerView2;
        this.panelN = shimmerRecyclerView2;
        this.panelM = shimmerRecyclerView3;
        this.checkAll = checkBox;
        this.checkSelectAll = checkBox;
        this.dateText = textView3;
        this.cardFiles = linearLayout;
        this.swipeRefresh = swipyRefreshLayout;
        this.panelP = swipyRefreshLayout;
        this.panelF = toolbar;
        this.footerText = appCompatSpinner;
        this.panelK = cardView;
        this.panelI = cardView2;
        this.panelJ = cardView3;
        this.retryButton = cardView3;
        this.panelL = cardView4;
        this.panelO = checkBox;
    }

    public DashboardBinding2(CardView cardView, LinearLayout linearLayout, CardView cardView2, TextView textView, CardView cardView3, CardView cardView4, TextView textView2, TextView textView3, TextView textView4, TextView textView5, CardView cardView5, TextView textView6, CardView cardView6, TextView textView7, TextView textView8, TextView textView9, CardView cardView7) {
        // Binds a card-and-text layout whose first argument is a card. That card lands in
        // firstCard, and contentView holds textView4.
        this.firstCard = cardView;
        this.bottomLayout = linearLayout;
        this.secondCard = cardView2;
        this.titleText = textView;
        this.thirdCard = cardView3;
        this.fourthCard = cardView4;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.contentView = textView4;
        this.sectionView = textView5;
        this.fifthCard = cardView5;
        this.firstItem = textView6;
        this.secondItem = cardView6;
        this.thirdItem = textView7;
        this.fourthItem = textView8;
        this.toolbarView = textView9;
        this.footerView = cardView7;
    }

    /**
     * ConstraintLayout root: the parts desk's registered expediente (PartsTableDetails). The
     * values are read-only texts: textView3 the expediente number, textView9 the procedure,
     * textView7 the student, textView4 the applicant, textView6 the phone, textView2 the e-mail,
     * textView5 the document number, textView10 the document type, textView11 the applicant type,
     * textView1 the comment and textView8 the toolbar's title; linearLayout2 holds the file list.
     */
    public DashboardBinding2(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ShimmerRecyclerView shimmerRecyclerView, TextView textView3, ImageView imageView, TextView textView4, TextView textView5, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, Toolbar toolbar, TextView textView10, TextView textView11) {
        // Each named field set after the generic ones aliases one of them. For example, emailText
        // and thirdItem are both textView2, and toolbar and toolbarView are the same Toolbar.
        this.contentView = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView9;
        this.sectionView = shimmerRecyclerView;
        this.valueText = textView3;
        this.firstCard = imageView;
        this.secondCard = textView4;
        this.thirdCard = textView5;
        this.bottomLayout = linearLayout;
        this.fourthCard = linearLayout2;
        this.fifthCard = textView6;
        this.firstItem = textView7;
        this.secondItem = textView8;
        this.thirdItem = textView2;
        this.toolbarView = toolbar;
        this.fourthItem = textView10;
        this.footerView = textView11;

        // dateText is the same text object as valueText on this binding.
        this.dateText = textView3;
        this.emailText = textView2;
        this.nomEstText = textView7;
        this.nomSolText = textView4;
        this.telText = textView6;
        this.numDocIdeText = textView5;
        this.docTypeText = textView10;
        this.personTypeText = textView11;
        this.toolbarTitle = textView8;
        this.messageContainer = linearLayout;
        this.filesLayout = linearLayout2;
        this.filesRecycler = shimmerRecyclerView;
        this.logoImage = imageView;
        this.toolbar = toolbar;
    }

    public DashboardBinding2(RelativeLayout relativeLayout, TextView textView, TextView textView2, NestedScrollView nestedScrollView, CardView cardView, CardView cardView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, CardView cardView3, ImageView imageView, TextView textView7, LinearLayout linearLayout, TextView textView8, Toolbar toolbar, TextView textView9) {
        // Binds a RelativeLayout root with a toolbar. The nested scroll view is stored in
        // fourthCard and the only image in secondItem, so names again do not follow the widget
        // types.
        this.contentView = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.fourthCard = nestedScrollView;
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.valueText = textView3;
        this.fifthCard = textView4;
        this.sectionView = textView5;
        this.firstItem = textView6;
        this.thirdCard = cardView3;
        this.secondItem = imageView;
        this.thirdItem = textView7;
        this.bottomLayout = linearLayout;
        this.fourthItem = textView8;
        this.toolbarView = toolbar;
        this.footerView = textView9;
    }

    // The transport control row of FamilyFragment's students (WorkshopAdapter kind 2, the
    // 17-view constructor with the TextView first): its four stages (home pickup, school arrival,
    // school pickup, home arrival), each with its layout, hour, observation icon and observation.

    public View getContainer() {
        // On the transport row this is linearLayout2. On any other binding it is whatever that
        // constructor put into sectionView.
        return sectionView;
    }

    public View getArrivalLayout() {
        // First stage, the home pickup, is linearLayout. Its hour, icon and observation are
        // returned by the next three getters.
        return bottomLayout;
    }

    public TextView getArrivalHourText() {
        // textView, the first constructor argument, holds the home pickup hour.
        return titleText;
    }

    public View getArrivalObsIcon() {
        // imageView holds the home pickup observation icon, even though the field is named
        // contentView.
        return contentView;
    }

    public TextView getArrivalObsText() {
        return subtitleText;
    }

    public View getSchoolArrivalLayout() {
        // Second stage, the school arrival, is linearLayout3. Its hour is textView3, its icon
        // imageView2 and its observation textView4.
        return firstItem;
    }

    public TextView getSchoolArrivalHourText() {
        return valueText;
    }

    public View getSchoolArrivalObsIcon() {
        return firstCard;
    }

    public View getSchoolArrivalObsText() {
        // Returns View because secondCard is typed View. On the transport row it is textView4, so
        // a caller casts to TextView to set the observation text.
        return secondCard;
    }

    public View getSchoolPickupLayout() {
        // Third stage, the school pickup, is linearLayout4. Its hour, icon and observation are
        // textView5, imageView3 and textView6.
        return secondItem;
    }

    public View getSchoolPickupHourText() {
        // thirdCard is textView5 on the transport row; a caller casts it to set the hour.
        return thirdCard;
    }

    public View getSchoolPickupObsIcon() {
        return fourthCard;
    }

    public View getSchoolPickupObsText() {
        // fifthCard is textView6 on the transport row.
        return fifthCard;
    }

    public View getHomeArrivalLayout() {
        // Fourth stage, the home arrival, is linearLayout5. Its hour, icon and observation are
        // textView7, imageView4 and textView8.
        return thirdItem;
    }

    public View getHomeArrivalHourText() {
        // fourthItem is textView7 on the transport row; a caller casts it to TextView before
        // writing the hour.
        return fourthItem;
    }

    public View getHomeArrivalObsIcon() {
        return toolbarView;
    }

    public View getHomeArrivalObsText() {
        // footerView is textView8, the last constructor argument of the transport row.
        return footerView;
    }
}
