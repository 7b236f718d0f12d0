/*
 * Holds references to the views of several screen layouts in one type, with each slot typed
 * broadly (View, ViewGroup) so that different layouts can put different widget classes in it. Two
 * public constructors take views that are already found, in different parameter orders and widget
 * types, then copy some of them into a second set of declaration-form names. A private
 * constructor, reached only through inflateRatification, inflates the ratification layout and
 * finds each view by id itself. The concrete class in a slot depends on the constructor used, so
 * callers must cast to the classes of their own layout. The ratification path leaves the alias
 * names null and sets swipeRefresh, while the public constructors do the opposite.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.R;
import pe.telbevio.tools.WebViewDef;

/**
 * The final fields are assigned in all three constructors; the alias fields after them are plain
 * mutable fields.
 */
public final class ScreenBinding {
    /**
     * Takes cards and web views: relativeContainer is a RelativeLayout here, refreshLayout a
     * SwipeRefreshLayout and rowSix a RecyclerView. webTertiary is a WebViewDef, while the other
     * three web slots are plain WebViews.
     */
    public ScreenBinding(SwipeRefreshLayout searchContainer, CardView topCard, CardView bottomCard, CardView rowOne, CardView rowTwo, CardView rowThree, CardView rowFour, CardView rowFive, RecyclerView rowSix, TextView titleText, WebView sectionContainer, TextView subtitleText, AppCompatSpinner sortSpinner, ImageView imageView, TextView dateText, TextView durationText, ShapeableImageView overlayView, TextView priceText, WebView webPrimary, WebView webSecondary, WebViewDef webTertiary, WebView webQuaternary, CardView cardThree, ImageView imageCard, LinearLayout loadingLayout, CardView groupContainer, LinearLayout contentLayout, CardView spinnerContainer, RelativeLayout relativeContainer, CardView relativeDetail, ShimmerRecyclerView shimmerList, SwipeRefreshLayout refreshLayout, LinearLayout footerLayout, CardView gridContainer, TextView labelOne, TextView labelTwo, LinearLayout buttonLayout, TextView counterText) {
        this.searchContainer = searchContainer;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.titleText = titleText;
        this.sectionContainer = sectionContainer;
        this.subtitleText = subtitleText;
        this.sortSpinner = sortSpinner;
        this.imageView = imageView;
        this.dateText = dateText;
        this.durationText = durationText;
        this.overlayView = overlayView;
        this.priceText = priceText;
        this.webPrimary = webPrimary;
        this.webSecondary = webSecondary;
        this.webTertiary = webTertiary;
        this.webQuaternary = webQuaternary;
        this.cardThree = cardThree;
        this.imageCard = imageCard;
        this.loadingLayout = loadingLayout;
        this.groupContainer = groupContainer;
        this.contentLayout = contentLayout;
        this.spinnerContainer = spinnerContainer;
        this.relativeContainer = relativeContainer;
        this.relativeDetail = relativeDetail;
        this.shimmerList = shimmerList;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
        this.gridContainer = gridContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.buttonLayout = buttonLayout;
        this.counterText = counterText;
        // The declaration-form names below belong to the form layout; here they point at the
        // same slots so a caller sharing code between the layouts still finds a view.
        this.root = loadingLayout;
        // Several views get two alias names: webSecondary becomes both domicilioInput and
        // documentNumberInput, and imageCard both nombresInput and namesInput. Both public
        // constructors assign the same alias set, so any change to one mapping must be made in
        // both.
        this.apellidosInput = overlayView;
        this.telefonoInput = webPrimary;
        this.domicilioInput = webSecondary;
        this.documentoInput = webTertiary;
        this.edadInput = webQuaternary;
        this.distritoInput = cardThree;
        this.nombresInput = imageCard;
        this.apellidosLayout = contentLayout;
        this.telefonoLayout = buttonLayout;
        this.domicilioLayout = rowOne;
        this.documentoLayout = rowTwo;
        this.edadLayout = rowThree;
        this.distritoLayout = rowFour;
        this.nombresLayout = rowFive;
        this.optionNinguno = refreshLayout;
        this.gridContainer2 = gridContainer;
        this.recyclerView = shimmerList;
        this.displayContainer = bottomCard;
        this.section3 = rowSix;
        this.formRow8 = imageView;
        this.extraSection = sectionContainer;
        this.documentNumberInput = webSecondary;
        this.namesInput = imageCard;
        this.lastNamesInput = overlayView;
        this.phoneInput = webTertiary;
        this.emailInput = webQuaternary;
        this.otherOptionInput = cardThree;
        this.observationInput = webPrimary;
    }

    /**
     * Takes the form's widgets. The input slots (overlayView, webPrimary to webQuaternary,
     * cardThree, imageCard) receive EditTexts, and refreshLayout, relativeContainer and
     * relativeDetail receive RadioButtons. gridContainer gets a RadioGroup, and groupContainer,
     * spinnerContainer and sortSpinner get spinners, so code reading these slots must cast to the
     * form's classes rather than to those of the first constructor.
     */
    public ScreenBinding(LinearLayout loadingLayout, EditText overlayView, LinearLayout contentLayout, TextView titleText, TextView subtitleText, TextView dateText, AppCompatSpinner sortSpinner, LinearLayout footerLayout, EditText webPrimary, LinearLayout buttonLayout, TextView durationText, LinearLayout searchContainer, TextView priceText, EditText webSecondary, LinearLayout rowOne, EditText webTertiary, LinearLayout rowTwo, EditText webQuaternary, LinearLayout rowThree, RadioButton relativeContainer, EditText cardThree, LinearLayout rowFour, TextView labelOne, TextView labelTwo, CardView topCard, RadioButton relativeDetail, EditText imageCard, LinearLayout rowFive, AppCompatSpinner groupContainer, LinearLayout rowSix, CardView bottomCard, TextView counterText, RadioButton refreshLayout, ShimmerRecyclerView shimmerList, RadioGroup gridContainer, LinearLayout sectionContainer, AppCompatSpinner spinnerContainer, LinearLayout imageView) {
        this.loadingLayout = loadingLayout;
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.sortSpinner = sortSpinner;
        this.footerLayout = footerLayout;
        this.webPrimary = webPrimary;
        this.buttonLayout = buttonLayout;
        this.durationText = durationText;
        this.searchContainer = searchContainer;
        this.priceText = priceText;
        this.webSecondary = webSecondary;
        this.rowOne = rowOne;
        this.webTertiary = webTertiary;
        this.rowTwo = rowTwo;
        this.webQuaternary = webQuaternary;
        this.rowThree = rowThree;
        this.relativeContainer = relativeContainer;
        this.cardThree = cardThree;
        this.rowFour = rowFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.topCard = topCard;
        this.relativeDetail = relativeDetail;
        this.imageCard = imageCard;
        this.rowFive = rowFive;
        this.groupContainer = groupContainer;
        this.rowSix = rowSix;
        this.bottomCard = bottomCard;
        this.counterText = counterText;
        this.refreshLayout = refreshLayout;
        this.shimmerList = shimmerList;
        this.gridContainer = gridContainer;
        this.sectionContainer = sectionContainer;
        this.spinnerContainer = spinnerContainer;
        this.imageView = imageView;
        // Names the declaration form reads (DeclarationFragment, FormResultObserver).
        this.root = loadingLayout;
        this.apellidosInput = overlayView;
        this.telefonoInput = webPrimary;
        this.domicilioInput = webSecondary;
        this.documentoInput = webTertiary;
        this.edadInput = webQuaternary;
        this.distritoInput = cardThree;
        this.nombresInput = imageCard;
        this.apellidosLayout = contentLayout;
        this.telefonoLayout = buttonLayout;
        this.domicilioLayout = rowOne;
        this.documentoLayout = rowTwo;
        this.edadLayout = rowThree;
        this.distritoLayout = rowFour;
        this.nombresLayout = rowFive;
        this.optionNinguno = refreshLayout;
        this.gridContainer2 = gridContainer;
        this.recyclerView = shimmerList;
        this.displayContainer = bottomCard;
        this.section3 = rowSix;
        this.formRow8 = imageView;
        this.extraSection = sectionContainer;
        this.documentNumberInput = webSecondary;
        this.namesInput = imageCard;
        this.lastNamesInput = overlayView;
        this.phoneInput = webTertiary;
        this.emailInput = webQuaternary;
        this.otherOptionInput = cardThree;
        this.observationInput = webPrimary;
    }

    public final ViewGroup searchContainer;

    /**
     * A RelativeLayout from the first constructor, a RadioButton from the form, and null on the
     * ratification screen.
     */
    public final View relativeContainer;

    /**
     * A SwipeRefreshLayout, a RadioButton, or the ratification root itself, depending on the
     * constructor; the form aliases it as optionNinguno.
     */
    public final View refreshLayout;

    public final CardView topCard;

    public final CardView bottomCard;

    public final ViewGroup rowOne;

    public final ViewGroup rowTwo;

    public final ViewGroup rowThree;

    public final ViewGroup rowFour;

    public final ViewGroup rowFive;

    /**
     * A CardView, or a form EditText aliased as distritoInput and otherOptionInput; null on the
     * ratification screen.
     */
    public final View cardThree;

    public final TextView titleText;

    public final TextView subtitleText;

    public final AppCompatSpinner sortSpinner;

    public final TextView dateText;

    public final TextView durationText;

    /**
     * A ShapeableImageView, a form EditText, or the ratification photo view.
     */
    public final View overlayView;

    public final TextView priceText;

    /**
     * A WebView in the first constructor, an EditText in the form, and the important-notes web
     * view on the ratification screen.
     */
    public final View webPrimary;

    public final View webSecondary;

    /**
     * The only slot the first constructor fills with a WebViewDef instead of a WebView; null on
     * the ratification screen, like webSecondary and webQuaternary.
     */
    public final View webTertiary;

    public final View webQuaternary;

    public final View relativeDetail;

    /**
     * Also stored as the alias root by both public constructors; on the ratification screen it is
     * the empty-state view.
     */
    public final LinearLayout loadingLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout buttonLayout;

    /**
     * A RecyclerView in the first constructor, a LinearLayout in the form, and null on the
     * ratification screen.
     */
    public final ViewGroup rowSix;

    /**
     * A CardView, a RadioGroup, or the ratification class-type group; aliased as gridContainer2.
     */
    public final ViewGroup gridContainer;

    public final ViewGroup sectionContainer;

    /**
     * A CardView in the first constructor, an AppCompatSpinner in the form, and the grade layout
     * on the ratification screen.
     */
    public final ViewGroup spinnerContainer;

    /**
     * A CardView in the first constructor but an AppCompatSpinner in the form, and the detail view
     * on the ratification screen.
     */
    public final ViewGroup groupContainer;

    public final TextView labelOne;

    public final TextView labelTwo;

    /**
     * An ImageView, a form EditText, or the ratification photo card.
     */
    public final View imageCard;

    public final TextView counterText;

    public final ShimmerRecyclerView shimmerList;

    /**
     * An ImageView in the first constructor but a LinearLayout in the form; null on the
     * ratification screen; aliased as formRow8.
     */
    public final View imageView;

    // Declaration-form names for the slots above (set by both constructors).
    public LinearLayout root;
    /**
     * Only the two public constructors assign these. On an instance from inflateRatification every
     * alias, root included, stays null.
     */
    public View apellidosInput;
    public View telefonoInput;
    public View domicilioInput;
    public View documentoInput;
    public View edadInput;
    public View distritoInput;
    public View nombresInput;
    public View apellidosLayout;
    public View telefonoLayout;
    public View domicilioLayout;
    public View documentoLayout;
    public View edadLayout;
    public View distritoLayout;
    public View nombresLayout;
    public View optionNinguno;
    public View gridContainer2;
    /**
     * The same object as shimmerList, kept under its own name with the concrete
     * ShimmerRecyclerView type.
     */
    public ShimmerRecyclerView recyclerView;
    /**
     * The same CardView as bottomCard.
     */
    public CardView displayContainer;
    public View section3;
    public View formRow8;
    public View extraSection;

    // The save listener's names for the form inputs, by the field each one fills in the request:
    // documentNumberInput = address (AduDir), phoneInput = document number (AduDNI), emailInput =
    // age (AduEdad), otherOptionInput = district (AduDis), observationInput = mobile (AduMov).
    public View documentNumberInput;
    public View namesInput;
    public View lastNamesInput;
    public View phoneInput;
    public View emailInput;
    public View otherOptionInput;
    public View observationInput;

    /** The ratification screen's root again, as the photo upload reads it (null for the other layouts). */
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The enrollment ratification screen (layout fragment_ratification): the root refreshes, the
     * children strip is shimmerList, the selected child's photo card is imageCard (overlayView the
     * photo, rowOne/rowTwo change and delete it), the two web views sectionContainer and webPrimary
     * hold the information and the important notes, rowThree/rowFour the pending-debt and
     * authorization notices (labelOne, labelTwo), gridContainer the class-type radio group,
     * sortSpinner next year's grade, topCard/bottomCard the yes and no answers and rowFive the
     * report.
     */
    private ScreenBinding(View root) {
        // The inflated root must be a SwipeRefreshLayout, or this cast throws ClassCastException.
        // It is stored three times: as searchContainer, refreshLayout and swipeRefresh.
        this.searchContainer = (SwipeRefreshLayout) root;
        this.refreshLayout = root;
        this.swipeRefresh = (SwipeRefreshLayout) root;
        // findViewById searches the root's subtree and returns null for an id it does not find.
        // Its generic return type lets each result be assigned to its field without a written
        // cast, so a mismatched class surfaces as ClassCastException at the assignment.
        this.contentLayout = root.findViewById(R.id.rati_content);
        this.titleText = root.findViewById(R.id.rati_title);
        this.shimmerList = root.findViewById(R.id.rati_children);
        this.loadingLayout = root.findViewById(R.id.rati_empty);
        this.groupContainer = root.findViewById(R.id.rati_detail);
        this.imageCard = root.findViewById(R.id.rati_photo_card);
        this.overlayView = root.findViewById(R.id.rati_photo);
        this.buttonLayout = root.findViewById(R.id.rati_photo_buttons);
        this.rowOne = root.findViewById(R.id.rati_photo_change);
        this.rowTwo = root.findViewById(R.id.rati_photo_delete);
        this.subtitleText = root.findViewById(R.id.rati_status);
        this.dateText = root.findViewById(R.id.rati_dates);
        this.sectionContainer = root.findViewById(R.id.rati_info_web);
        this.webPrimary = root.findViewById(R.id.rati_important_web);
        this.rowThree = root.findViewById(R.id.rati_debt_card);
        this.labelOne = root.findViewById(R.id.rati_debt_text);
        this.rowFour = root.findViewById(R.id.rati_auth_card);
        this.labelTwo = root.findViewById(R.id.rati_auth_text);
        this.durationText = root.findViewById(R.id.rati_class_title);
        this.gridContainer = root.findViewById(R.id.rati_class_types);
        this.spinnerContainer = root.findViewById(R.id.rati_grade_layout);
        this.sortSpinner = root.findViewById(R.id.rati_grade_spinner);
        this.footerLayout = root.findViewById(R.id.rati_answers);
        this.topCard = root.findViewById(R.id.rati_yes);
        this.bottomCard = root.findViewById(R.id.rati_no);
        this.priceText = root.findViewById(R.id.rati_yes_text);
        this.counterText = root.findViewById(R.id.rati_no_text);
        this.rowFive = root.findViewById(R.id.rati_report);
        // Final fields with no view in this layout are set to null explicitly, because each final
        // field must be assigned in every constructor.
        this.relativeContainer = null;
        this.relativeDetail = null;
        this.cardThree = null;
        this.rowSix = null;
        this.webSecondary = null;
        this.webTertiary = null;
        this.webQuaternary = null;
        this.imageView = null;
    }

    /** Inflates the enrollment ratification screen. */
    public static ScreenBinding inflateRatification(LayoutInflater inflater, android.view.ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters, and the caller must
        // add the returned root view itself; parent may be null.
        return new ScreenBinding(inflater.inflate(R.layout.fragment_ratification, parent, false));
    }
}
