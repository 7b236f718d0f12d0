package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P05 chat: a teacher writes in one of her groups; the message reaches the group's node and its listeners (J13). */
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

        GroupListFragment chats = (GroupListFragment) Drawer.open(home, "Chat");
        waitUntil("the teacher's group", () -> !chats.groups.isEmpty());
        RecyclerView list = (RecyclerView) chats.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Primero A"));
        // The home asked for its media permissions when it opened: that request is not where the tap goes.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        clickFirst(list.findViewHolderForAdapterPosition(0).itemView);
        ChatDetails chat = (ChatDetails) followStartedActivity(home);

        ((EditText) chat.binding.messageInput).setText("Mañana traer el cuaderno");
        ((View) chat.binding.actionButtonView).performClick();
        waitUntil("the message in the group", () -> heard.get() != null && heard.get().getChildrenCount() == 1);
        DataSnapshot message = heard.get().getChildren().iterator().next();
        assertTrue(String.valueOf(message.getValue()), String.valueOf(message.getValue()).contains("Mañana traer el cuaderno"));
        assertEquals(1, heard.get().getChildrenCount());
    }
}
