package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.chat.listeners.GroupListFragment;
import pe.telbevio.modules.chat.ChatDetails;
import pe.telbevio.modules.chat.ChatInfo;
import pe.telbevio.modules.chat.ChatInfoFam;
import pe.telbevio.modules.chat.Directory;
import pe.telbevio.modules.chat.GroupChat;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Chat: a teacher writes in one of her groups; the message reaches the group's node and its listeners. */
@RunWith(AppRunner.class)
public class ChatJobsTest extends AppTestCase {

    private static boolean clickFirst(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickFirst(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void teacherWritesInHerGroupAndTheGroupHearsIt() {
        Activity home = Session.loginAs("_PROFESOR");
        String db = home.getSharedPreferences("pref_user", Context.MODE_PRIVATE).getString("nomBD", "");
        String groupId = "G" + System.nanoTime();
        DatabaseReference group = FirebaseDatabase.getInstance().getReference(db).child("groups").child(groupId);
        group.child("name").setValue("Primero A");
        group.child("users").child("profesor").child("nom").setValue("Ana Rojas");
        AtomicReference<DataSnapshot> heard = new AtomicReference<>();
        group.child("chat").addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard.set(snapshot);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });

        ChatDetails chat = openChat(home, "Primero A");
        write(chat, "Mañana traer el cuaderno");
        waitUntil("the message in the group", () -> heard.get() != null && heard.get().getChildrenCount() == 1);
        DataSnapshot message = heard.get().getChildren().iterator().next();
        assertTrue(String.valueOf(message.getValue()), String.valueOf(message.getValue()).contains("Mañana traer el cuaderno"));
        assertEquals(1, heard.get().getChildrenCount());
    }

    /** Opens the chat list, taps the conversation named {@code name} and returns its chat screen. */
    private static ChatDetails openChat(Activity home, String name) {
        GroupListFragment chats = (GroupListFragment) Drawer.open(home, "Chat");
        waitUntil("the conversation " + name, () -> Drawer.find(laidOut((View) chats.binding.recycler), name) != null);
        // The home asked for its media permissions when it opened: that request is not where the tap goes.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        clickFirst(findCard((View) chats.binding.recycler, name));
        return (ChatDetails) followStartedActivity(home);
    }

    /** Sends {@code text} from the chat screen; the screen's list then shows it, the loading rows gone. */
    private static void write(ChatDetails chat, String text) {
        chat.binding.messageInput.setText(text);
        tapShown((View) chat.binding.actionButtonView);
        shows(chat, text);
    }

    private static void shows(ChatDetails chat, String text) {
        waitUntil("the message shown", () -> visibleTexts(laidOut((View) chat.binding.recyclerList)).contains(text));
    }

    /** Lays a list out on a phone-sized screen so that its rows are bound. */
    private static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    /** Opens the chat list, taps "new chat", picks {@code name} from the role's directory and returns its chat. */
    private static ChatDetails chatFromDirectory(Activity home, String name) {
        GroupListFragment chats = (GroupListFragment) Drawer.open(home, "Chat");
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        tapShown((View) chats.binding.addChatButton);
        Directory directory = (Directory) followStartedActivity(home);
        waitUntil("the directory", () -> !directory.chatList.isEmpty());
        RecyclerView list = laidOut((View) directory.binding.recyclerView);
        findCard(list, name).performClick();
        assertTrue(directory.isFinishing());
        org.robolectric.Shadows.shadowOf(home).receiveResult(directory.getIntent(), Activity.RESULT_OK, directory.getIntent());
        ChatDetails chat = (ChatDetails) followStartedActivity(home);
        assertEquals(name, String.valueOf(chat.binding.subtitleView.getText()));
        return chat;
    }

    @Test
    public void familyStartsAPrivateChatWithATeacherFromTheDirectory() {
        Activity home = Session.loginAs("_FAMILIA");
        String db = home.getSharedPreferences("pref_user", Context.MODE_PRIVATE).getString("nomBD", "");
        ChatDetails chat = chatFromDirectory(home, "Rojas Vega, Ana");

        DatabaseReference room = FirebaseDatabase.getInstance().getReference(db).child(ChatDetails.chatKey("profesor", "familia"));
        AtomicReference<DataSnapshot> heard = new AtomicReference<>();
        room.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard.set(snapshot);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        tapShown((View) chat.binding.actionButtonView);
        android.content.Intent asked = null;
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity()) != null; ) asked = i;
        assertEquals("with nothing typed the button asks for voice input", android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        write(chat, "Buenas tardes, profesora");
        waitUntil("the message in the private chat", () -> heard.get() != null && heard.get().getChildrenCount() == 1);
        assertTrue(String.valueOf(heard.get().getValue()).contains("Buenas tardes, profesora"));
        // The message's push goes to the school's server; once the app has its answer, it is kept for the teacher.
        waitUntil("the push's answer", () -> org.robolectric.shadows.ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("Se envi\u00f3 la noticaci\u00f3n")));
        com.google.gson.JsonObject push = server.store.first("chatNotifications", "to", "profesor");
        assertEquals("Buenas tardes, profesora", push.get("message").getAsString());
        assertEquals("_PRIVATE", push.get("typeChat").getAsString());

        tapShown((View) chat.binding.footerCard);
        ChatInfo info = (ChatInfo) followStartedActivity(chat);
        assertEquals("Rojas Vega, Ana", String.valueOf(info.binding.nameView.getText()));
        // Restored in a new process (the app was closed in the background), the screen finds nothing kept under its tag,
        // as the store lives in memory: it closes.
        app.dispatch6.TaggedDispatcher.store(null, "_directory_info");
        assertTrue(org.robolectric.Robolectric.buildActivity(ChatInfo.class).setup().get().isFinishing());
        assertTrue(org.robolectric.Robolectric.buildActivity(ChatInfoFam.class).setup().get().isFinishing());
    }

    @Test
    public void teacherOpensAFamilyOfHerDirectoryAndSeesItsChildren() {
        Activity home = Session.loginAs("_PROFESOR");
        ChatDetails chat = chatFromDirectory(home, "Quispe Díaz, Rosa");
        assertEquals("FAMILIA", String.valueOf(chat.binding.titleView.getText()));

        tapShown((View) chat.binding.footerCard);
        ChatInfoFam info = (ChatInfoFam) followStartedActivity(chat);
        waitUntil("the family's children", () -> info.primaryItems.size() == 2);
        // The screen keeps its lists' placeholders up (it hides no shimmer): the family's data is read off its adapter.
        assertEquals(2, info.primaryAdapter.getItemCount());
        assertEquals("Quispe Soto, Luis", ((app.roster.RosterRecord) info.primaryItems.get(0)).getNom());
        assertEquals("FAMILIA", String.valueOf(info.binding.roleView.getText()));
    }

    /** The group {@code code} as the school's database keeps it. */
    private static DataSnapshot stored(String db, String code) {
        AtomicReference<DataSnapshot> groups = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(db).child("groups").addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                groups.set(snapshot);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        waitUntil("the school's groups", () -> groups.get() != null);
        return groups.get().child(code);
    }

    /** On the group's screen, taps the add button and picks {@code name} from the directory. */
    private static void addMember(GroupChat group, String name) {
        tapShown((View) group.binding.fabSecondary);
        Directory directory = (Directory) followStartedActivity(group);
        waitUntil("the directory", () -> !directory.chatList.isEmpty());
        findCard(laidOut((View) directory.binding.recyclerView), name).performClick();
        org.robolectric.Shadows.shadowOf(group).receiveResult(directory.getIntent(), Activity.RESULT_OK, directory.getIntent());
    }

    /** The tappable card of the directory row that shows {@code name}. */
    private static View findCard(View list, String name) {
        View v = Drawer.find(list, name);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    /**
     * A teacher creates a group: its name and the teacher as its member are kept, and the screen shows the group;
     * she adds a family from her directory and leaves. She opens it from its chat through its info card, edits it (the
     * form holds its name) adding another family, and saves: three members, the name stays. Renamed from elsewhere, the
     * open screen shows the new name and still the members. Back on the chat list, "Crear grupo" shows an empty form. A
     * message she writes in it is seen by her and by the family.
     */
    @Test
    public void teacherCreatesAGroup() {
        Activity home = Session.loginAs("_PROFESOR");
        String db = home.getSharedPreferences("pref_user", Context.MODE_PRIVATE).getString("nomBD", "");
        // A second family in her directory.
        server.store.insert("users", new com.google.gson.Gson().fromJson("{\"IdPer\": \"FAM2\", \"U\": \"familia2\", "
                + "\"TipPer\": \"_FAMILIA\", \"Nom\": \"Carla\", \"ApePat\": \"Mendoza\", \"ApeMat\": \"Ríos\", \"Sx\": \"_FEMENINO\", "
                + "\"Rl\": \"Familia\"}", com.google.gson.JsonObject.class));
        server.store.insert("children", new com.google.gson.Gson().fromJson("{\"IdPerFam\": \"FAM2\", \"Cod\": \"alumno3\", "
                + "\"Des\": \"Mendoza Paz, Diego\", \"Gra\": \"Primero\", \"Sec\": \"A\"}", com.google.gson.JsonObject.class));
        GroupListFragment chats = (GroupListFragment) Drawer.open(home, "Chat");
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        tapShown((View) chats.binding.createGroupButton);
        GroupChat screen = (GroupChat) followStartedActivity(home);
        assertEquals("Crear grupo", String.valueOf(screen.binding.titleText.getText()));
        screen.binding.nameInput.setText("Comité 2027");
        tapShown((View) screen.binding.groupCard);
        waitUntil("the group saved", () -> ((View) screen.binding.infoLayout).getVisibility() == View.VISIBLE);
        assertEquals("Comité 2027", String.valueOf(screen.binding.nameText.getText()));

        DataSnapshot created = stored(db, screen.groupInfo.getCod());
        assertEquals("Comité 2027", created.child("name").getValue());
        assertEquals(1, created.child("users").getChildrenCount());
        // Kept under her user code, as the members added from the directory are.
        assertEquals("_PROFESOR", created.child("users").child("profesor").child("rol").getValue());
        addMember(screen, "Quispe Díaz, Rosa");
        waitUntil("both members listed", () -> visibleTexts(laidOut((View) screen.binding.memberRecycler)).containsAll(java.util.List.of("Ana Rojas Vega", "Quispe Díaz, Rosa")));
        screen.onBackPressed();

        // Opened again from its chat, the group shows its name, and "Editar" puts it in the form.
        ChatDetails chat = openChat(home, "Comité 2027");
        tapShown((View) chat.binding.footerCard);
        GroupChat edit = (GroupChat) followStartedActivity(chat);
        waitUntil("the group's name", () -> "Comité 2027".equals(String.valueOf(edit.binding.nameText.getText())));
        tapShown((View) edit.binding.fabPrimary);
        assertEquals("Comité 2027", String.valueOf(edit.binding.nameInput.getText()));
        addMember(edit, "Mendoza Ríos, Carla");
        tapShown((View) edit.binding.groupCard);
        waitUntil("the group saved again", () -> ((View) edit.binding.infoLayout).getVisibility() == View.VISIBLE);
        // Each member in a row of its own height; the families' rows have their remove cards (the creator's has none).
        View members = (View) edit.binding.memberRecycler;
        waitUntil("the three members listed", () -> visibleTexts(laidOut(members)).containsAll(java.util.List.of("Ana Rojas Vega", "Quispe Díaz, Rosa", "Mendoza Ríos, Carla")));
        assertEquals(2, java.util.Collections.frequency(visibleTexts(members), edit.getString(pe.telbevio.R.string.chat_remove_member)));
        DataSnapshot edited = stored(db, screen.groupInfo.getCod());
        assertEquals("Comité 2027", edited.child("name").getValue());
        assertEquals(3, edited.child("users").getChildrenCount());
        // Renamed meanwhile from her other device: the open screen shows the new name and still lists the members.
        FirebaseDatabase.getInstance().getReference(db).child("groups").child(screen.groupInfo.getCod()).child("name").setValue("Comité 2028");
        waitUntil("the new name", () -> "Comité 2028".equals(String.valueOf(edit.binding.nameText.getText())));
        members.requestLayout(); // its next layout pass binds what its adapter now holds
        java.util.List<String> after = visibleTexts(laidOut(members));
        assertTrue(after.toString(), after.containsAll(java.util.List.of("Ana Rojas Vega", "Quispe Díaz, Rosa", "Mendoza Ríos, Carla")));

        // Back on the chat list, "Crear grupo" opens an empty form.
        edit.onBackPressed();
        chat.onBackPressed();
        GroupListFragment list = (GroupListFragment) Drawer.content(home);
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        tapShown((View) list.binding.createGroupButton);
        GroupChat fresh = (GroupChat) followStartedActivity(home);
        assertEquals("Crear grupo", String.valueOf(fresh.binding.titleText.getText()));
        assertEquals("", String.valueOf(fresh.binding.nameInput.getText()));
        View save = (View) fresh.binding.groupCard;
        waitUntil("the form's Guardar", () -> save.isShown() && save.getHeight() > 0);
        fresh.onBackPressed();
        write(openChat(home, "Comité 2028"), "Reunión el lunes");
        shows(openChat(Session.loginAs("_FAMILIA"), "Comité 2028"), "Reunión el lunes");
    }
}
