/*
 * Dialog fragment that lists groups or chats stored under a Firebase node named after the
 * session's school database. onCreateView binds the views, loads a role-dependent toolbar title
 * and reads optional arguments to pick what to load. With no "typeChat" it listens to the "groups"
 * node; "_PRIVATE" fetches chat lists through an RxJava call; any other value listens to one
 * group's name. Two floating buttons open GroupChat or Directory through result launchers.
 * Listeners and the subscription are kept in fields so onDestroyView can detach them.
 */
package app.chat.listeners;

import app.dispatch6.TaggedDispatcher;
import app.network.callbacks.ApiRequests;

import com.google.firebase.database.ValueEventListener;

import com.google.firebase.database.DatabaseReference;

import androidx.activity.result.ActivityResultLauncher;

import observers.BaseObserver;

import urls.UrlBuilder;

import app.auth.MultiCallback;

import app.cas.students.AttachmentItemBinding;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.library.MultiViewAdapter;

import app.callback2.ActionDispatcher;

import app.contracts.SpeechRecognitionContract;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.database.AcademicConstants;

import schedulers.SchedulerProvider;

import views.ViewFinder;

import maps.delegate.DrawableLoader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.modules.chat.Directory;
import pe.telbevio.modules.chat.GroupChat;

public class GroupListFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView to the child for the session's database name. loadGroups and
     * onDestroyView both rely on it being set first.
     */
    public DatabaseReference database;
    public UserPreferences session;
    public CallbackHandler dataListener;
    public MultiViewAdapter adapter;

    /**
     * groups is the same list instance handed to the adapter, so loadGroups clears it in place
     * rather than replacing it.
     */
    public ArrayList groups, directoryItems;

    public String chatType, groupId, userId;
    public AttachmentItemBinding binding;

    /**
     * Registered as a field initialiser, which runs during construction, before the fragment is
     * created, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher groupChatLauncher =
            registerForActivityResult(new SpeechRecognitionContract(0),
                    new ChatNavigator(this, 3));

    public ActivityResultLauncher addMemberLauncher;
    public BaseObserver subscription;
    /** A group-name listener still waiting for its value; cleared once the group chat opens. */
    public ValueEventListener pendingListener;
    /**
     * Kept so the same listener can be detached before a new one is added and again when the view
     * is destroyed.
     */
    private ValueEventListener groupsListener;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(2131558447, container, false);
        // id always holds the view currently being looked up. If any lookup returns null, the
        // exception after the nested blocks names that resource.
        int id = R.id.addChatButton;
        FloatingActionButton addChatButton = (FloatingActionButton) ViewFinder.findView(view, R.id.addChatButton);
        if (addChatButton != null) {
            id = R.id.createGroupButton;
            FloatingActionButton createGroupButton = (FloatingActionButton) ViewFinder.findView(view, R.id.createGroupButton);
            if (createGroupButton != null) {
                id = R.id.recycler;
                ShimmerRecyclerView recycler = (ShimmerRecyclerView)ViewFinder.findView(view, R.id.recycler);
                if (recycler != null) {
                    id = R.id.scrollView;
                    NestedScrollView scrollView = (NestedScrollView)ViewFinder.findView(view, R.id.scrollView);
                    if (scrollView != null) {
                        id = R.id.swipeRefresh;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)ViewFinder.findView(view, R.id.swipeRefresh);
                        if (swipeRefresh != null) {
                            binding = new AttachmentItemBinding((RelativeLayout) view, addChatButton, createGroupButton, recycler, swipeRefresh, 8);
                            TextView mTitle = requireActivity().findViewById(R.id.toolbar_title);
                            session = new UserPreferences(activity);
                            String databaseName = session.getDatabaseName();
                            String role = session.getRole();
                            String cod;

                            // Maps the role to a title code: "_PROFESOR" gives "PRO013",
                            // "_FAMILIA" gives "FAM011", and any other role gives "ADM010". A null
                            // role would make this string switch throw.
                            switch (role) {
                                case "_PROFESOR":
                                    cod = "PRO013";
                                    break;
                                case "_FAMILIA":
                                    cod = "FAM011";
                                    break;
                                default:
                                    cod = "ADM010";
                            }

                            ArrayList codes = AcademicConstants.codes;
                            // The title arrives asynchronously and is written into mTitle by
                            // TitleTextCallback.
                            ViewFinder.fetchData(requireContext(), session.getSchoolIdEnc(), cod, new TitleTextCallback(mTitle,0));
                            database = DrawableLoader.instance()
                                    .child(databaseName);
                            // Arguments are optional. Without them chatType stays null, and the
                            // group list is loaded below.
                            Bundle bundle = getArguments();

                            if (bundle != null) {
                                chatType = bundle.getString("typeChat");
                                groupId = bundle.getString("idGroup");
                                userId = bundle.getString("user");
                            }

                            binding.createGroupButton.setOnClickListener(this);
                            binding.addChatButton.setOnClickListener(this);

                            // Family users get no button for creating groups; they can still start
                            // a chat.
                            if (session.getRole().equalsIgnoreCase("_FAMILIA")) {
                                binding.createGroupButton.setVisibility(View.GONE);
                            }

                            addMemberLauncher = registerForActivityResult(new SpeechRecognitionContract(0),
                                    new ChatNavigator(this, 0));

                            groups = new ArrayList();
                            adapter = new MultiViewAdapter(groups, new ChatNavigator(this, 1), 16);

                            UrlBuilder.setupShimmer(binding.recycler);
                            binding.recycler.setAdapter(adapter);
                            dataListener = new CallbackHandler(this, 21);
                            directoryItems = new ArrayList();

                            // Only one source is loaded per view. "_PRIVATE" must match exactly,
                            // while the role checks elsewhere ignore case.
                            if (chatType == null) {
                                loadGroups();
                            } else if (chatType.equals("_PRIVATE")) {
                                loadChats();
                            } else {
                                // This path reads groups/<idGroup>/name, so it needs the "idGroup"
                                // argument.
                                DatabaseReference groupRef = database.child("groups").child(groupId).child("name");
                                ActionDispatcher nameListener = new ActionDispatcher(this, 20);
                                groupRef.addValueEventListener(nameListener);
                            }

                            // Pull-to-refresh is handled by ChatNavigator in mode 2.
                            binding.swipeRefresh.setOnRefreshListener(new ChatNavigator(this,2));

                            return (RelativeLayout) binding.root;
                        }
                    }
                }
            }
        }
        String missingId_1 = "Missing required view with ID: ".concat
                (view.getResources().getResourceName(id));

        throw new NullPointerException(missingId_1);
    }

    /**
     * Picks the endpoint by role: family users load admin chats, and everyone else loads family
     * chats. The request runs on the computation scheduler, and results come back on the main
     * thread because the subscriber touches views.
     */
    public final void loadChats() {
        Observable observable;
        BaseObserver subscriber;

        if (session.getRole().equalsIgnoreCase("_FAMILIA")) {
            observable = ApiRequests.loadFamilyAdminChats(activity)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(SchedulerProvider.mainThread());
            subscriber = new ChatListSubscriber(this, 0);
        } else {
            observable = ApiRequests.loadAdminFamilyChats(activity)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(SchedulerProvider.mainThread());
            subscriber = new ChatListSubscriber(this, 1);
        }

        observable.subscribe(subscriber);
        // Only the latest subscriber is kept, and onDestroyView disposes it.
        this.subscription = subscriber;
    }

    /**
     * Calling loadGroups again, for example on refresh, first detaches the previous listener.
     * Without that, each change would be delivered twice and rows would be duplicated.
     */
    public final void loadGroups() {
        binding.recycler.showShimmer();
        groups.clear();
        if (groupsListener != null) {
            database.child("groups").removeEventListener(groupsListener);
        }
        groupsListener = new MultiCallback(this, 19);
        database.child("groups").addValueEventListener(groupsListener);
    }

    @Override
    public final void onDestroyView() {
        // dataListener is attached to the root reference, so it is removed from there. onClick
        // removes it too before opening GroupChat.
        if (dataListener != null) {
            database.removeEventListener(dataListener);
        }
        if (groupsListener != null) {
            database.child("groups").removeEventListener(groupsListener);
            groupsListener = null;
        }
        // The isDisposed check skips a subscription that has already ended.
        if ((subscription != null) && (!subscription.isDisposed())) {
            subscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void onClick(View view) {
        // Clicks are told apart by view id, because this fragment is the listener for both
        // buttons.
        if (view.getId() == binding.createGroupButton.getId()) {
            Intent intent = new Intent(activity, GroupChat.class);
            // A new group: no group opened earlier from its chat is handed on.
            TaggedDispatcher.store(null, "_group");
            // The root listener is detached before leaving for GroupChat, so it does not keep
            // firing while that screen is open.
            if (dataListener != null) {
                database.removeEventListener(dataListener);
            }
            groupChatLauncher.launch(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view.getId() == binding.addChatButton.getId()) {
            Intent intent = new Intent(getContext(), Directory.class);
            intent.putExtra("title", "Nuevo chat");
            // The new chat's pick returns through addMemberLauncher, which is handled by
            // ChatNavigator in mode 0.
            addMemberLauncher.launch(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
