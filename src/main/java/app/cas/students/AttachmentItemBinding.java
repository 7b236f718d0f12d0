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
    /** FileListAdapter's row card (the same view as cardView), the name the adapter reads. */
    public CardView card;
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
    /** The chat list's root (the same view as root). */
    public RelativeLayout rootLayout;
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
    /** The log tag of the CAS students presenter's observers. */
    public Object tag = "StudentCasPresenter";

    /** The views of FileListAdapter. */
    public AttachmentItemBinding(CardView root, CardView cardView, CircleImageView thumbnail, ImageView fileIcon, TextView extensionText, TextView nameText, int kind) {
        this.root = root;
        this.cardView = cardView;
        this.card = cardView;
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
        // The chat list's subscribers read the same list as recyclerView and the root as rootLayout.
        this.recyclerView = recycler;
        this.rootLayout = root;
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
        this.rootView = root;
        this.dateText = textView;
    }

    /** CleaningListFragment's date text under the name the date picker writes to (the same view as textView). */
    public TextView dateText;

    /** CleaningListFragment's root under the name its callbacks read (the same view as root). */
    public View rootView;

    /** The typed answer of AnswerDialogFragment's upload chain. */
    public String answerText;

    /** AnswerDialogFragment's answer being sent with its files: the text as typed. */
    public AttachmentItemBinding(Object target, String personId, String answerText, String personType, JSONArray arrayFiles) {
        this.target = target;
        this.personId = personId;
        this.answerText = answerText;
        this.personType = personType;
        this.arrayFiles = arrayFiles;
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

    /**
     * The CAS students presenter: loads the students of project idProject, one StudentEntry at a
     * time, into a kind-0 StudentCasObserver kept in loadObserver
     * (POST {school}/Nota/ProyectoCAS/ListarAlumnoxProyecto).
     */
    public void loadProject(String idProject) {
        ModuleDependencies dependencies = (ModuleDependencies) ((app.dispatch3.MultiTypeDispatcher) dispatcher).owner;
        pe.telbevio.modules.root.App application = dependencies.app;
        String url = urls.UrlBuilder.build(application, new StringBuilder(), "/Nota/ProyectoCAS/ListarAlumnoxProyecto");
        pe.telbevio.modules.http.header.StudentByProjectHeader header = new pe.telbevio.modules.http.header.StudentByProjectHeader(
                app.util3.AppHelpers.getIdPeople(application), app.util3.AppHelpers.getToken(application), idProject);
        StudentCasObserver observer = new StudentCasObserver(this, 0);
        ((io.reactivex.rxjava3.core.Observable) dependencies.repository.fetchReportHistory(url, header))
                .concatMap((io.reactivex.rxjava3.functions.Function) new app.citation.ResponseHandler(7))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(schedulers.SchedulerProvider.mainThread())
                .subscribe(observer);
        loadObserver = observer;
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

    /* The rows of app.adapters2.ContentAdapter: a group member (kind 12) and an attached file (kind 15). */
    public View titleView;
    public View secondaryView;
    public View contentView;
    public View labelView;

    /** A group member row: name (titleView), code (secondaryView), role icon (contentView), action card (labelView). */
    public AttachmentItemBinding(CardView root, TextView codeText, CardView actionCard, ImageView icon, TextView nameText, int kind) {
        this.root = root;
        this.cardView = root;
        this.titleView = nameText;
        this.secondaryView = codeText;
        this.contentView = icon;
        this.labelView = actionCard;
        this.kind = kind;
    }

    /**
     * An attached file row: extension (labelView), file name (contentView), the pending mark (titleView), and its
     * two buttons (cardView: edit/open, secondaryView: delete).
     */
    public AttachmentItemBinding(CardView root, CardView firstCard, CardView secondCard, TextView extensionText, TextView nameText, TextView pendingText, int kind) {
        this.root = root;
        this.cardView = firstCard;
        this.secondaryView = secondCard;
        this.labelView = extensionText;
        this.contentView = nameText;
        this.titleView = pendingText;
        this.kind = kind;
    }


    /** UtilsChildActivity's delivered-supply row (MultiViewAdapter kind 1): the texts under the names it reads. */
    public TextView getConText() {
        return fourthText;
    }

    public TextView getObsText() {
        return secondText;
    }

    public TextView getCountText() {
        return firstText;
    }

    public TextView getStatusText() {
        return thirdText;
    }

    /** The views of AsistanceRootActivity: its toolbar with the school icon, the title and the description. */
    public androidx.appcompat.widget.Toolbar toolbar;
    public ImageView iv;
    public TextView tv;
    public TextView tvDescription;

    public AttachmentItemBinding(LinearLayout root, androidx.appcompat.widget.Toolbar toolbar, ImageView iv, TextView tv, TextView tvDescription) {
        this.root = root;
        this.toolbar = toolbar;
        this.iv = iv;
        this.tv = tv;
        this.tvDescription = tvDescription;
    }

    /** AsistanceRootActivity's layout; its fragment goes into R.id.frameLayout. */
    public static AttachmentItemBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(pe.telbevio.R.layout.asistance_root, null, false);
        return new AttachmentItemBinding((LinearLayout) root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(pe.telbevio.R.id.asistance_root_toolbar),
                (ImageView) root.findViewById(pe.telbevio.R.id.asistance_root_school_icon),
                (TextView) root.findViewById(pe.telbevio.R.id.asistance_root_title),
                (TextView) root.findViewById(pe.telbevio.R.id.asistance_root_description));
    }

    /**
     * AnswerDialogFragment's upload chain: the files are uploaded, so the answer is sent with them
     * (result is the text the upload reported back).
     */
    public void onSuccess(Object result) {
        String text = answerText != null ? answerText : (answer != null ? answer.getText().toString() : "");
        ((app.dialogs.AnswerDialogFragment) target).respondTask(personId, text, personType, arrayFiles,
                result == null ? "" : String.valueOf(result), false);
    }

    /** AnswerDialogFragment's upload chain: an upload failed; the dialog's answer callback tells the user. */
    public void onError(String message) {
        android.util.Log.e("AnswerUpload", String.valueOf(message));
        ((app.dialogs.AnswerDialogFragment) target).answerCallback.onError(message);
    }
}
