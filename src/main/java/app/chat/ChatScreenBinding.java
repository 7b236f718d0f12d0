package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.R;

/**
 * Views of the chat screen (ChatDetails, layout activity_chat_details): toolbar with the school
 * logo, the contact's name and role, the group/private header cards with the contact's photo,
 * the message list, the text field with its emoji/pencil toggle, attach card (holding the file
 * picker, refreshView) and send button; footerCard is the toolbar's info card. emojiToggle is
 * the same view as scrollContent, and sendButton the same as actionButtonView (the names other
 * classes use).
 */
public final class ChatScreenBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout contentRoot;
    public final Toolbar toolbarView;
    public final ImageView badgeView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final CardView headerCard;
    public final CardView listContainer;
    public final ImageView loadingView;
    public final ShimmerRecyclerView recyclerList;
    public final View emptyStateView;
    public final EditText searchField;
    public final ImageView scrollContent;
    public final ImageView emojiToggle;
    public final ImageView toggleIcon;
    public final ImageView refreshView;
    public final CardView footerCard;
    public final FloatingActionButton actionButtonView;
    public final FloatingActionButton sendButton;
    /** The screen's content, where its snackbars show. */
    public final android.widget.RelativeLayout rootLayout;
    /** The message being written (the same view as searchField). */
    public final EditText messageInput;
    /** The contact's or group's name (the same view as subtitleView). */
    public final TextView titleText;

    public ChatScreenBinding(CoordinatorLayout root) {
        this.root = root;
        this.contentRoot = root;
        this.toolbarView = root.findViewById(R.id.toolbar);
        this.badgeView = root.findViewById(R.id.chat_school_logo);
        this.subtitleView = root.findViewById(R.id.chat_contact_name);
        this.titleView = root.findViewById(R.id.chat_contact_role);
        this.headerCard = root.findViewById(R.id.chat_group_header);
        this.listContainer = root.findViewById(R.id.chat_private_header);
        this.loadingView = root.findViewById(R.id.chat_contact_photo);
        this.recyclerList = root.findViewById(R.id.chat_messages);
        this.emptyStateView = root.findViewById(R.id.chat_input_bar);
        this.searchField = root.findViewById(R.id.chat_input);
        this.scrollContent = root.findViewById(R.id.chat_emoji_toggle);
        this.emojiToggle = scrollContent;
        this.toggleIcon = scrollContent;
        this.refreshView = root.findViewById(R.id.chat_reset);
        this.footerCard = root.findViewById(R.id.chat_info);
        this.actionButtonView = root.findViewById(R.id.chat_send);
        this.sendButton = actionButtonView;
        this.messageInput = searchField;
        this.rootLayout = root.findViewById(R.id.chat_root);
        this.titleText = subtitleView;
    }

    /** The attach card (chat_attach, around the file picker), shown or hidden by the chat's attach setting. */
    public CardView getImgAttach() {
        return root.findViewById(R.id.chat_attach);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ChatScreenBinding inflate(LayoutInflater inflater) {
        return new ChatScreenBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_chat_details, null, false));
    }
}
