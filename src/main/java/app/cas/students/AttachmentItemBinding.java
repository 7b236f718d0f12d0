package app.cas.students;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;
import org.json.JSONArray;

/**
 * Several view holders (a file row, a checkable row, the chat groups list, the cleaning list, the
 * school list, the ratification message), the CAS students presenter (dispatcher, activity and its
 * observers) and an answer upload's state (screen, person, answer text, person type, files).
 */
public class AttachmentItemBinding {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public View root;
    public CardView cardView;
    public CircleImageView thumbnail;
    public ImageView fileIcon;
    public TextView extensionText;
    public TextView nameText;
    public CardView rbContent;
    public CheckBox checkBox;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public FloatingActionButton addChatButton;
    public FloatingActionButton createGroupButton;
    public ShimmerRecyclerView recycler;
    public SwipeRefreshLayout swipeRefresh;
    public ShimmerRecyclerView recyclerView;
    public TextView textView;
    public ImageView imageView;
    public String personId;
    public EditText answer;
    public String personType;
    public JSONArray arrayFiles;
    public CardView addCard;
    public CardView emptyCard;
    public Object dispatcher;
    public CardView secondaryButton;
    public CardView primaryButton;
    public TextView titleText;
    public WebView webView;

    // the CAS students presenter
    public Object activity;
    public Object projectObserver;
    public Object loadObserver;

    /** The views of FileListAdapter. */
    public AttachmentItemBinding(CardView root, CardView cardView, CircleImageView thumbnail, ImageView fileIcon, TextView extensionText, TextView nameText, int kind) {
        this.root = root;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.fileIcon = fileIcon;
        this.extensionText = extensionText;
        this.nameText = nameText;
        this.kind = kind;
    }

    /** The views of MultiViewAdapter. */
    public AttachmentItemBinding(CardView rbContent, CheckBox checkBox, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, int kind) {
        this.rbContent = rbContent;
        this.checkBox = checkBox;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.kind = kind;
    }

    /** The views of GroupListFragment. */
    public AttachmentItemBinding(RelativeLayout root, FloatingActionButton addChatButton, FloatingActionButton createGroupButton, ShimmerRecyclerView recycler, SwipeRefreshLayout swipeRefresh, int kind) {
        this.root = root;
        this.addChatButton = addChatButton;
        this.createGroupButton = createGroupButton;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.kind = kind;
    }

    /** The views of CleaningListFragment. */
    public AttachmentItemBinding(LinearLayout root, CardView cardView, ShimmerRecyclerView recyclerView, TextView textView, ImageView imageView, int kind) {
        this.root = root;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.imageView = imageView;
        this.kind = kind;
    }

    /** The views of AnswerDialogFragment. */
    public AttachmentItemBinding(Object target, String personId, EditText answer, String personType, JSONArray arrayFiles) {
        this.target = target;
        this.personId = personId;
        this.answer = answer;
        this.personType = personType;
        this.arrayFiles = arrayFiles;
    }

    /** The views of SchoolListFragment. */
    public AttachmentItemBinding(RelativeLayout root, CardView addCard, ShimmerRecyclerView recycler, CardView emptyCard, SwipeRefreshLayout swipeRefresh, int kind) {
        this.root = root;
        this.addCard = addCard;
        this.recycler = recycler;
        this.emptyCard = emptyCard;
        this.swipeRefresh = swipeRefresh;
        this.kind = kind;
    }

    /** The views of StudentCasActivity. */
    public AttachmentItemBinding(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The views of MessageRatificacion. */
    public AttachmentItemBinding(RelativeLayout root, CardView secondaryButton, CardView primaryButton, TextView titleText, WebView webView, int kind) {
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.webView = webView;
        this.kind = kind;
    }

}
