/*
 * Keeps the views of a library material's detail screen as public fields, all handed in by the
 * single constructor in the order they are declared. The fields are not final, so callers can
 * replace a reference after construction. authorText and authorValueText are two distinct views,
 * as are titleText and toolbarTitle, so text meant for one must go to the right one.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of a library material's detail screen: its data texts, topics, summary web view, image pager and its arrows. */
public class LibraryBinding {
    public ConstraintLayout rootLayout;
    public TextView authorText;
    public com.google.android.flexbox.FlexboxLayout topicsLayout;
    public pe.telbevio.tools.WebViewDef contentWebView;
    public TextView authorValueText;
    public TextView collectionText;
    public TextView editorialText;
    public TextView languageText;
    public TextView isbnText;
    public TextView printPlaceText;
    public TextView editionNumberText;
    public TextView copiesText;
    public TextView materialTypeText;
    /**
     * The two arrow cards sit beside imagePager; this class wires no listeners, so whoever sets
     * them decides how the pager steps.
     */
    public CardView nextButton;
    public ImageView backButton;
    public CardView previousButton;
    public TextView titleText;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public androidx.viewpager.widget.ViewPager imagePager;

    /**
     * Twenty views in a fixed order, most of them TextView, so swapping two text arguments still
     * compiles but fills the wrong field.
     */
    public LibraryBinding(ConstraintLayout rootLayout, TextView authorText, com.google.android.flexbox.FlexboxLayout topicsLayout, pe.telbevio.tools.WebViewDef contentWebView, TextView authorValueText, TextView collectionText, TextView editorialText, TextView languageText, TextView isbnText, TextView printPlaceText, TextView editionNumberText, TextView copiesText, TextView materialTypeText, CardView nextButton, ImageView backButton, CardView previousButton, TextView titleText, TextView toolbarTitle, Toolbar toolbar, androidx.viewpager.widget.ViewPager imagePager) {
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.topicsLayout = topicsLayout;
        this.contentWebView = contentWebView;
        this.authorValueText = authorValueText;
        this.collectionText = collectionText;
        this.editorialText = editorialText;
        this.languageText = languageText;
        this.isbnText = isbnText;
        this.printPlaceText = printPlaceText;
        this.editionNumberText = editionNumberText;
        this.copiesText = copiesText;
        this.materialTypeText = materialTypeText;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.previousButton = previousButton;
        this.titleText = titleText;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
        this.imagePager = imagePager;
    }
}
