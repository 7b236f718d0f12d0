package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holder of the views of several small layouts; kind tells which layout it holds and which fields
 * are set (the others stay null).
 * <ul>
 * <li>9: incident form (root, three action cards, date label, text input).</li>
 * <li>13: editable comment card (card, text input, character counter, title).</li>
 * <li>18: family transport screen (two lists, the home card, pull-to-refresh).</li>
 * </ul>
 */
public final class OwlHolder {
    public final int kind;
    public final View root;
    public CardView primaryCard;
    public CardView secondaryCard;
    public CardView tertiaryCard;
    public TextView dateLabel;
    public EditText editText;
    public CardView card;
    public TextView counter;
    public TextView title;
    public RecyclerView primaryList;
    public RecyclerView secondaryList;
    public CardView homeCard;
    public SwipeRefreshLayout refreshLayout;

    /** Kind 9. */
    public OwlHolder(LinearLayout root, CardView primaryCard, CardView secondaryCard, CardView tertiaryCard,
            TextView dateLabel, EditText editText, int kind) {
        this.kind = kind;
        this.root = root;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.tertiaryCard = tertiaryCard;
        this.dateLabel = dateLabel;
        this.editText = editText;
    }

    /** Kind 13. */
    public OwlHolder(CardView root, CardView card, EditText editText, TextView counter, TextView title, int kind) {
        this.kind = kind;
        this.root = root;
        this.card = card;
        this.editText = editText;
        this.counter = counter;
        this.title = title;
    }

    /** Kind 18. */
    public OwlHolder(RelativeLayout root, RecyclerView primaryList, RecyclerView secondaryList, CardView homeCard,
            SwipeRefreshLayout refreshLayout, int kind) {
        this.kind = kind;
        this.root = root;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.homeCard = homeCard;
        this.refreshLayout = refreshLayout;
    }

    public View getRoot() {
        return root;
    }

    /** The main list of a list screen (FamilyFragment: its students), as TaggedCallback kind 3 reads it. */
    public RecyclerView getMainView() {
        return primaryList;
    }
}
