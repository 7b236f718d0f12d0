package app.publications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the staff home (PublicationsFragment): the date and greeting header, the school,
 * the unread news and message counters with their labels and rows, the three shortcut cards, the
 * "see more" card under the recent publications, and the recent and publication lists.
 */
public final class DashboardBinding2 {

    public final NestedScrollView root;
    public final NestedScrollView scrollView;
    /** Date, greeting, school name and welcome line. */
    public final TextView panelL;
    public final TextView panelC;
    public final TextView panelM;
    public final TextView panelN;
    /** Unread news: counter (also titleText), label and row. */
    public final TextView newsCount;
    public final TextView titleText;
    public final TextView newsLabel;
    public final LinearLayout newsLayout;
    /** Unread messages: counter (also panelP), label and row. */
    public final TextView messagesCount;
    public final TextView panelP;
    public final TextView messagesLabel;
    public final LinearLayout messagesLayout;
    /** Shortcut cards; the second is the messages card. */
    public final CardView panelK;
    public final CardView panelH;
    public final CardView messagesCard;
    public final CardView panelI;
    /** "See more" under the recent publications (also moreCard). */
    public final CardView panelJ;
    public final CardView moreCard;
    /** Recent publications and the publications list. */
    public final RecyclerView footerText;
    public final RecyclerView panelO;

    public DashboardBinding2(NestedScrollView root, TextView dateText, TextView greetingText, TextView schoolText,
            TextView welcomeText, TextView newsCount, TextView newsLabel, TextView messagesCount, CardView firstCard,
            RecyclerView recentList, CardView messagesCard, CardView thirdCard, CardView moreCard, TextView messagesLabel,
            LinearLayout newsLayout, LinearLayout messagesLayout, RecyclerView publicationsList) {
        this.root = root;
        this.scrollView = root;
        this.panelL = dateText;
        this.panelC = greetingText;
        this.panelM = schoolText;
        this.panelN = welcomeText;
        this.newsCount = newsCount;
        this.titleText = newsCount;
        this.newsLabel = newsLabel;
        this.newsLayout = newsLayout;
        this.messagesCount = messagesCount;
        this.panelP = messagesCount;
        this.messagesLabel = messagesLabel;
        this.messagesLayout = messagesLayout;
        this.panelK = firstCard;
        this.panelH = messagesCard;
        this.messagesCard = messagesCard;
        this.panelI = thirdCard;
        this.panelJ = moreCard;
        this.moreCard = moreCard;
        this.footerText = recentList;
        this.panelO = publicationsList;
    }

    public View getRoot() {
        return root;
    }
}
