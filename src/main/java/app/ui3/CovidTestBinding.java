/*
 * Holds the views of the COVID-19 test and vaccine screen, each set once by the constructor and
 * never reassigned. Each one-letter field is an alias copied from a descriptive field, so both
 * names hold the same view object. A change made through one name, such as hiding a, shows on
 * vaccineSection too. The descriptive fields keep each view's own type, while most aliases widen
 * it to View.
 */
package app.ui3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * The views of CVTestRegister (new COVID-19 test or vaccine). The constructor takes them in the
 * order the screen looks them up. Each view has a descriptive field; the one-letter fields are the
 * names the screen's older code reads (a = vaccine section, e = test section, b/c/d = date, file
 * and save cards, f = file label, g = date text, h = date caption, i = toolbar, j/u/v/w = dose,
 * result, test-type and vaccine spinners, k = root, m = title, n/o/p/q = tinted icons, s = logo).
 */
public final class CovidTestBinding {
    public final RelativeLayout rootLayout;
    public final TextView dateCaption;
    public final CardView dateCard;
    public final LinearLayout testSection;
    public final TextView dateText;
    /**
     * extraLabel, previewFrame and previewImage get no one-letter alias here, so they can be read
     * only by these names.
     */
    public final TextView extraLabel;
    public final ImageView dateIcon;
    public final ImageView fileIcon;
    public final ImageView typeIcon;
    public final CardView fileCard;
    public final TextView fileNameText;
    public final ImageView sectionIcon;
    public final TextView titleText;
    public final FrameLayout previewFrame;
    public final ImageView previewImage;
    public final AppCompatSpinner doseSpinner;
    public final AppCompatSpinner resultSpinner;
    public final AppCompatSpinner testTypeSpinner;
    public final AppCompatSpinner vaccineSpinner;
    public final ImageView logoImage;
    public final LinearLayout vaccineSection;
    public final CardView saveCard;
    public final Toolbar toolbar;

    /**
     * Aliases typed as View expose only View methods. Reading a spinner through j, u, v or w, or
     * an icon through n to q, needs a cast back, e.g. ((AppCompatSpinner) j).getSelectedItem(),
     * while doseSpinner gives it directly.
     */
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    /**
     * f, g and h stay TextView and i stays Toolbar, so text and toolbar calls work through them
     * without a cast.
     */
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final Toolbar i;
    public final View j;
    public final View k;
    public final View m;
    public final View n;
    public final View o;
    public final View p;
    public final View q;
    public final View s;
    public final View u;
    public final View v;
    public final View w;

    /**
     * Takes 23 views, several of which share a type. Swapping dateCaption and dateText, or
     * doseSpinner and resultSpinner, still compiles but binds the wrong view under both of its
     * names.
     */
    public CovidTestBinding(RelativeLayout rootLayout, TextView dateCaption, CardView dateCard, LinearLayout testSection,
            TextView dateText, TextView extraLabel, ImageView dateIcon, ImageView fileIcon, ImageView typeIcon,
            CardView fileCard, TextView fileNameText, ImageView sectionIcon, TextView titleText, FrameLayout previewFrame,
            ImageView previewImage, AppCompatSpinner doseSpinner, AppCompatSpinner resultSpinner,
            AppCompatSpinner testTypeSpinner, AppCompatSpinner vaccineSpinner, ImageView logoImage,
            LinearLayout vaccineSection, CardView saveCard, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.dateCaption = dateCaption;
        this.dateCard = dateCard;
        this.testSection = testSection;
        this.dateText = dateText;
        this.extraLabel = extraLabel;
        this.dateIcon = dateIcon;
        this.fileIcon = fileIcon;
        this.typeIcon = typeIcon;
        this.fileCard = fileCard;
        this.fileNameText = fileNameText;
        this.sectionIcon = sectionIcon;
        this.titleText = titleText;
        this.previewFrame = previewFrame;
        this.previewImage = previewImage;
        this.doseSpinner = doseSpinner;
        this.resultSpinner = resultSpinner;
        this.testTypeSpinner = testTypeSpinner;
        this.vaccineSpinner = vaccineSpinner;
        this.logoImage = logoImage;
        this.vaccineSection = vaccineSection;
        this.saveCard = saveCard;
        this.toolbar = toolbar;

        // The aliases are assigned after the descriptive fields, from the same parameters. Their
        // letters follow their own order, not the parameter order: a comes from the 21st parameter
        // (vaccineSection) and b from the 3rd (dateCard).
        this.a = vaccineSection;
        this.b = dateCard;
        this.c = fileCard;
        this.d = saveCard;
        this.e = testSection;
        this.f = fileNameText;
        this.g = dateText;
        this.h = dateCaption;
        this.i = toolbar;
        this.j = doseSpinner;
        this.k = rootLayout;
        this.m = titleText;
        this.n = dateIcon;
        this.o = fileIcon;
        this.p = typeIcon;
        this.q = sectionIcon;
        this.s = logoImage;
        this.u = resultSpinner;
        this.v = testTypeSpinner;
        this.w = vaccineSpinner;
    }
}
