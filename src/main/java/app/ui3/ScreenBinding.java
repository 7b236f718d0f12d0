package app.ui3;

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

import pe.telbevio.tools.WebViewDef;

/**
 * Holds the views of one screen. The two constructors fill the same fields from two layouts that
 * put different widget types in the same slot. Each field is therefore typed as the narrowest type
 * both share, such as View or ViewGroup. Callers must check or cast before using a widget-specific
 * method.
 */
public final class ScreenBinding {
    /**
     * Layout with web content. sectionContainer, webPrimary, webSecondary and webQuaternary are
     * WebViews, webTertiary is a WebViewDef, and the rows are cards except rowSix, which is a
     * RecyclerView.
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
     * Form layout. The web fields, cardThree, imageCard and overlayView are EditTexts, and
     * relativeContainer, relativeDetail and refreshLayout are RadioButtons. gridContainer is a
     * RadioGroup and groupContainer and spinnerContainer are spinners. The parameter order differs
     * from the other constructor and many parameter types repeat, so a swapped argument still
     * compiles.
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

    /**
     * A SwipeRefreshLayout in one layout and a LinearLayout in the other.
     */
    public final ViewGroup searchContainer;

    /**
     * A RelativeLayout in one layout and a RadioButton in the other.
     */
    public final View relativeContainer;

    public final View refreshLayout;

    public final CardView topCard;

    public final CardView bottomCard;

    public final ViewGroup rowOne;

    public final ViewGroup rowTwo;

    public final ViewGroup rowThree;

    public final ViewGroup rowFour;

    public final ViewGroup rowFive;

    public final View cardThree;

    public final TextView titleText;

    public final TextView subtitleText;

    public final AppCompatSpinner sortSpinner;

    public final TextView dateText;

    public final TextView durationText;

    /**
     * A ShapeableImageView in one layout and an EditText in the other.
     */
    public final View overlayView;

    public final TextView priceText;

    /**
     * A WebView or an EditText. webTertiary likewise holds a WebViewDef or an EditText.
     */
    public final View webPrimary;

    public final View webSecondary;

    public final View webTertiary;

    public final View webQuaternary;

    public final View relativeDetail;

    public final LinearLayout loadingLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout buttonLayout;

    public final ViewGroup rowSix;

    public final ViewGroup gridContainer;

    public final ViewGroup sectionContainer;

    public final ViewGroup spinnerContainer;

    public final ViewGroup groupContainer;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final View imageCard;

    public final TextView counterText;

    public final ShimmerRecyclerView shimmerList;

    /**
     * An ImageView in one layout and a LinearLayout in the other, whatever the name suggests.
     */
    public final View imageView;

    // Declaration-form names for the slots above (set by both constructors).
    public LinearLayout root;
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
    public ShimmerRecyclerView recyclerView;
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
}
