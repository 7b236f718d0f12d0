/*
 * Holds views that were built elsewhere, and the constructor only stores each argument in the
 * final field that shares its position. It does not inflate, look up or check any of them, so a
 * null argument is kept as null. Every field is fixed for the life of the binding.
 */
package app.notes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * The views of the grade entry screen (NotesFragment): the scrolling content, the six option
 * cards (grade, period, course, competence, continue, conclusions), the titles, the six option
 * icons and the period text.
 */
public final class DashboardBinding2 {

    public final NestedScrollView contentView;
    /**
     * The six cards arrive as CardView but are kept as plain View, so a caller that needs CardView
     * methods has to cast the field back.
     */
    public final View panelC;
    public final View panelH;
    public final View panelI;
    public final View panelJ;
    public final View panelK;
    public final View panelL;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    /**
     * The six icons are kept as View in the same way, although the constructor takes them as
     * ImageView.
     */
    public final View panelE;
    public final View panelF;
    public final View panelM;
    public final View panelN;
    public final View panelO;
    public final View panelP;
    /**
     * This field is declared View even though a TextView is passed in, so calling setText on it
     * needs a cast.
     */
    public final View footerText;

    public DashboardBinding2(NestedScrollView contentView, CardView panelC, CardView panelH, CardView panelI,
            CardView panelJ, CardView panelK, CardView panelL, TextView titleText, TextView subtitleText,
            TextView dateText, ImageView panelE, ImageView panelF, ImageView panelM, ImageView panelN,
            ImageView panelO, ImageView panelP, TextView footerText) {
        this.contentView = contentView;
        this.panelC = panelC;
        this.panelH = panelH;
        this.panelI = panelI;
        this.panelJ = panelJ;
        this.panelK = panelK;
        this.panelL = panelL;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.panelE = panelE;
        this.panelF = panelF;
        this.panelM = panelM;
        this.panelN = panelN;
        this.panelO = panelO;
        this.panelP = panelP;
        this.footerText = footerText;
    }
}
