/*
 * Routes callbacks from search boxes, a chat database listener, a mail-detail request and a
 * sections request to one screen, which is stored untyped as target and cast according to kind.
 * Search queries filter a directory's contacts on the calling thread (kind 19), start a background
 * filter task (kind 23) or, on submit only, filter an attention list. The database callbacks keep
 * ChatDetails' message list in step with the conversation and insert day separators. The
 * mail-detail callbacks quote the original message, and the sections callbacks build a grade list.
 * A target whose class differs from what the kind expects fails with a ClassCastException at the
 * first cast.
 */
package listeners;

import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Calendar;

import app.inbox.MessageDetailListener;
import app.messages.QuotedMessage;
import app.network.callbacks.ApiRequests;
import pe.telbevio.modules.chat.ChatDetails;
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.Message;
import pe.telbevio.tools.constructors.chat.Chat;
import vellanor.helpers.ContactFilterTask;

/**
 * One merged listener; the kind names its call site.
 * kind 16: search box of the attention search: a submitted query filters the list.
 * kind 18: a conversation's messages in the chat database (ChatDetails): each new message is
 * listed, after a day separator when it opens a new day.
 * kind 20: the original mail of a reply or forward (NewMessageActivity): it is quoted under the
 * new text, and a forward carries its files.
 * kind 19: search box of the chat directory (Directory): the contacts shown are those matching
 * the query, staff apart from the others as when they were loaded.
 * kind 23: search box of the message directory (VellaNorDirectoryActivity): filters the contacts.
 */
public final class BarcodeSink implements SearchView.OnQueryTextListener, ChildEventListener, MessageDetailListener,
        app.requests.RequestFactory.SectionsListener {

    public final Object target;
    public final int kind;

    public BarcodeSink(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Submitting a query always reports it handled. Any kind other than 19 and 23 is taken as the
     * attention search.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        switch (kind) {
            case 19:
                filterDirectory(query);
                return true;
            case 23:
                // Filtering runs off the main thread, with a new thread for each submitted query.
                new Thread(new ContactFilterTask((VellaNorDirectoryActivity) target, query, 0)).start();
                return true;
            default:
                ((AttentionListFilter) target).filterAttentions(query);
                return true;
        }
    }

    /**
     * Only the two directory kinds filter as the user types. Other kinds return false, leaving the
     * search view's default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        switch (kind) {
            case 19:
                filterDirectory(newText);
                return true;
            case 23:
                new Thread(new ContactFilterTask((VellaNorDirectoryActivity) target, newText, 0)).start();
                return true;
            default:
                return false;
        }
    }

    /**
     * Rebuilds both contact lists from the filter's matches. Contacts whose type is
     * "_ADMINISTRATIVO" (in any case) go to selectedList and the rest go to chatList, then one
     * adapter refresh covers both.
     */
    private void filterDirectory(String query) {
        pe.telbevio.modules.chat.Directory directory = (pe.telbevio.modules.chat.Directory) target;
        java.util.List matches = directory.searchFilter.filter(query);
        directory.chatList.clear();
        directory.selectedList.clear();
        for (Object item : matches) {
            app.roster.Student2 contact = (app.roster.Student2) item;
            if ("_ADMINISTRATIVO".equalsIgnoreCase(contact.getTip())) {
                directory.selectedList.add(contact);
            } else {
                directory.chatList.add(contact);
            }
        }
        directory.adapter.notifyDataSetChanged();
    }

    // kind 18: ChatDetails' conversation

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        ChatDetails chat = (ChatDetails) target;
        Chat message = snapshot.getValue(Chat.class);
        if (message == null) {
            return;
        }
        ArrayList<Object> messages = chat.messages;
        Chat last = null;
        // Walks back from the end to the newest real message, skipping separator rows (role
        // "_FORMAT") and non-Chat items, and stops at the first one found.
        for (int i = messages.size() - 1; i >= 0 && last == null; i--) {
            if (messages.get(i) instanceof Chat && !"_FORMAT".equals(((Chat) messages.get(i)).getRol())) {
                last = (Chat) messages.get(i);
            }
        }
        // A separator carrying the new message's time goes in first when the list has no real
        // message yet, or when the last one fell on another day. For example, a last message late
        // at night and a new one after midnight get a separator between them.
        if (last == null || !sameDay(last.getTime(), message.getTime())) {
            messages.add(new Chat("", "", "_FORMAT", message.getTime(), "", "", "_FORMAT", true));
        }
        messages.add(message);
        // After the list grows, the view scrolls to its last row so the new message shows.
        chat.adapter.notifyDataSetChanged();
        ((RecyclerView) chat.binding.recyclerList).scrollToPosition(chat.adapter.getItemCount() - 1);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        ChatDetails chat = (ChatDetails) target;
        Chat message = snapshot.getValue(Chat.class);
        if (message == null) {
            return;
        }
        ArrayList<Object> messages = chat.messages;
        // Messages are matched only by their time text. The first real message with the same time
        // is replaced and refreshed alone; a change with a null time or no match is ignored.
        for (int i = 0; i < messages.size(); i++) {
            Object item = messages.get(i);
            if (item instanceof Chat && !"_FORMAT".equals(((Chat) item).getRol())
                    && message.getTime() != null && message.getTime().equals(((Chat) item).getTime())) {
                messages.set(i, message);
                chat.adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        ChatDetails chat = (ChatDetails) target;
        Chat message = snapshot.getValue(Chat.class);
        if (message == null) {
            return;
        }
        ArrayList<Object> messages = chat.messages;
        // Uses the same matching as a change. Removal refreshes the whole list, and a separator
        // left without messages for its day stays.
        for (int i = 0; i < messages.size(); i++) {
            Object item = messages.get(i);
            if (item instanceof Chat && !"_FORMAT".equals(((Chat) item).getRol())
                    && message.getTime() != null && message.getTime().equals(((Chat) item).getTime())) {
                messages.remove(i);
                chat.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled listener is only reported to the user, as a long toast with the database's
        // message.
        Toast.makeText(((ChatDetails) target).getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /** Two message times (epoch milliseconds as text) fall on the same calendar day. */
    private static boolean sameDay(String first, String second) {
        try {
            Calendar a = Calendar.getInstance();
            a.setTimeInMillis(Long.parseLong(first));
            Calendar b = Calendar.getInstance();
            b.setTimeInMillis(Long.parseLong(second));
            // Times are read in the device's time zone, and a non-numeric or null time counts as
            // another day. Year and day of year must both match, so 31 December and the next 1
            // January count as different days.
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // kind 20: NewMessageActivity's original mail

    @Override
    public void onResult(Message message) {
        NewMessageActivity activity = (NewMessageActivity) target;
        // The loading dialog closes first on every outcome of this request: result, error and
        // refused session.
        activity.loadingProgress.dismiss();
        // The quote is kept in the activity's drafText field and then passed, with its web view
        // and content view, to QuotedMessage.show.
        activity.drafText = QuotedMessage.quote(message, activity.dateReceive);
        QuotedMessage.show(activity.webView, activity.content, activity.drafText);
        // A forward carries the original files; they are sent as the server's own files.
        if ("reenviar".equals(activity.messageType) && message.getObjListCorArc() != null) {
            for (File file : message.getObjListCorArc()) {
                activity.attachments.add(file);
            }
            activity.attachmentAdapter.setFiles(activity.attachments);
        }
    }

    @Override
    public void onError(String message) {
        NewMessageActivity activity = (NewMessageActivity) target;
        activity.loadingProgress.dismiss();
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUnauthorized() {
        NewMessageActivity activity = (NewMessageActivity) target;
        activity.loadingProgress.dismiss();
        // A refused session signs the user out through ApiRequests after the dialog is closed.
        ApiRequests.INSTANCE.logout(activity);
    }

    // ---- kind 4: the grade sections of the manual attendance (ListGradeSectionAssistanceManual).

    @Override
    public void onSections(ArrayList<pe.telbevio.tools.constructors.owl.Section> sections) {
        pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual screen =
                (pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual) target;
        // The grade list shows one row per grade (Grade items), each with its sections (extraData), as the
        // daily conduct list does (ActionHandler).
        java.util.LinkedHashMap<String, pe.telbevio.tools.constructors.owl.Section> byGrade = new java.util.LinkedHashMap<>();
        // Keying by grade id keeps each grade once, in the order of its first section. Each put
        // replaces the stored section, so the name and order given to the Grade come from the last
        // section seen.
        for (pe.telbevio.tools.constructors.owl.Section section : sections) byGrade.put(section.getIdGrade(), section);
        ArrayList<pe.telbevio.tools.constructors.Grade> grades = new ArrayList<>();
        for (pe.telbevio.tools.constructors.owl.Section section : byGrade.values())
            grades.add(new pe.telbevio.tools.constructors.Grade(section.getIdGrade(), section.getNameGrade(), section.getOrd()));
        // Collections.sort is stable, so the map's order survives only among grades that compare
        // equal.
        java.util.Collections.sort(grades);
        // The adapter's grades and its section list (extraData) are both cleared before refilling,
        // so a repeated response replaces rather than appends. extraData keeps every section, not
        // just one per grade.
        screen.adapterGrade.items.clear();
        ((ArrayList) screen.adapterGrade.extraData).clear();
        ((ArrayList) screen.adapterGrade.extraData).addAll(sections);
        screen.adapterGrade.addGrades(grades);
        screen.adapterGrade.notifyDataSetChanged();
        screen.binding.gradeList.hideShimmer();
    }

    @Override
    public void onFailure(String message) {
        pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual screen =
                (pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual) target;
        // On failure the shimmer stops and the message shows as a toast, while the grade list
        // keeps whatever it held.
        screen.binding.gradeList.hideShimmer();
        Toast.makeText(screen, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSessionRefused() {
        ApiRequests.logout((android.app.Activity) target);
    }
}
