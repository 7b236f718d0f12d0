package app.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.listeners.GroupListFragment;
import app.publications2.NoticesFragment;
import app.publications2.PublicationsFragment;
import pe.telbevio.R;
import pe.telbevio.modules.chat.ChatDetails;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** H2's temporary scratch: opens the screens the way the drawer does while the shell is being fixed. */
@RunWith(AppRunner.class)
public class H2ScratchTest extends AppTestCase {

    private static boolean clickFirst(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickFirst(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private Activity home(String role) {
        Activity a = Session.loginAs(role);
        if (!(a instanceof pe.telbevio.SiaNetActivity)) {
            boolean fam = role.equals("_FAMILIA");
            String id = fam ? "FAM1" : "PRO1";
            a.getSharedPreferences("pref_user", 0).edit().putString("idPeople", id).putString("idPeopleNoEnc", id)
                    .putString("user", fam ? "familia" : "profesor").putString("rol", role).putString("tip_per", role)
                    .putString("description", fam ? "Rosa Quispe" : "Ana Rojas Vega").putString("name", fam ? "Rosa" : "Ana")
                    .putString("nomBD", "sanmartin").putString("token", "tk").putString("idSchoolYear", "2026")
                    .putString("idSchoolEnc", "1").putString("urlSchool", server.baseUrl()).putString("urlSchool2", server.baseUrl())
                    .putString("school", "sanmartin").putString("codePeople", id).commit();
            System.out.println("H2: login ended in " + a + "; session seeded");
            a = org.robolectric.Robolectric.buildActivity(pe.telbevio.SiaNetActivity.class).setup().get();
            idle();
        }
        return a;
    }

    private Activity follow(Activity home) {
        android.content.Intent i;
        android.content.Intent chosen = null;
        while ((i = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()) != null) {
            System.out.println("H2: started intent " + i + " extras " + i.getExtras());
            if (i.getComponent() != null) chosen = i;
        }
        System.out.println("H2: server log " + server.log);
        if (chosen == null) return null;
        try {
            return org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) Class.forName(chosen.getComponent().getClassName()), chosen).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment open(Activity home, Fragment f) {
        assertTrue("home " + home + " finishing " + home.isFinishing() + " content " + home.findViewById(R.id.contentLayout)
                + " decor " + visibleTexts(home.getWindow().getDecorView()), home.findViewById(R.id.contentLayout) != null);
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, f).commit();
        waitUntil("shown", () -> Drawer.content(home) == f && f.getView() != null);
        return f;
    }

    @Test
    public void chat() {
        Activity home = home("_PROFESOR");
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
        System.out.println("H2: before click next=" + org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity());
        System.out.println("H2: click " + clickFirst(list.findViewHolderForAdapterPosition(0).itemView) + " next=" + org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity());
        ChatDetails chat = (ChatDetails) follow(home);
        ((EditText) chat.binding.messageInput).setText("Mañana traer el cuaderno");
        ((View) chat.binding.actionButtonView).performClick();
        waitUntil("the message in the group", () -> heard.get() != null && heard.get().getChildrenCount() == 1);
        assertTrue(String.valueOf(heard.get().getChildren().iterator().next().getValue()).contains("Mañana traer el cuaderno"));
    }

    private JsonObject publish(String id, String type, String title) {
        String now = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        JsonObject pub = new JsonObject();
        pub.addProperty("IdGesAca", id);
        pub.addProperty("TipGes", type);
        pub.addProperty("Tit", title);
        pub.addProperty("Des", "Detalle de " + title);
        pub.addProperty("CodAdm", "profesor");
        pub.addProperty("NomPer", "Ana Rojas");
        pub.addProperty("CodPer", "familia");
        pub.addProperty("FecPub", now);
        pub.addProperty("FecIni", now);
        pub.addProperty("FecFin", now);
        pub.add("LeidoPor", new JsonArray());
        return server.store.insert("publications", pub);
    }

    @Test
    public void publications() {
        publish("901", "_AGENDA", "Salida al museo");
        Activity home = home("_FAMILIA");
        PublicationsFragment publications = (PublicationsFragment) Drawer.open(home, "Publicaciones");
        waitUntil("the month's publications", () -> publications.adapter.getItemCount() > 0);
        RecyclerView list = publications.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < publications.adapter.getItemCount() && row == null; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (visibleTexts(v).contains("Salida al museo")) row = v;
        }
        assertTrue("the publication is listed", row != null);
        clickFirst(row);
        // The tapped card fades out (30 ms) before the details screen is asked for.
        waitUntil("the details screen", () -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null
                && org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity().getComponent() != null);
        Activity details = follow(home);
        try { waitUntil("x", () -> false); } catch (AssertionError e) { }
        System.out.println("H2: server log after details " + server.log + " texts " + visibleTexts(details.getWindow().getDecorView()));
        waitUntil("the publication kept as read", () -> server.store.first("publications", "IdGesAca", "901").getAsJsonArray("LeidoPor").size() == 1);
        assertTrue(visibleTexts(details.getWindow().getDecorView()).toString(), visibleTexts(details.getWindow().getDecorView()).contains("Salida al museo"));
    }

    @Test
    public void notices() {
        publish("902", "_NOTICIA", "Festival de fin de año");
        publish("903", "_TAREA", "Tarea de ciencias");
        Activity home = home("_FAMILIA");
        NoticesFragment notices = (NoticesFragment) open(home, new NoticesFragment());
        waitUntil("the month's news", () -> notices.adapter.getItemCount() > 0);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarEtiquetas"));
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object row : notices.items) {
            titles.add(((pe.telbevio.tools.constructors.publications.PublicationsType) row).getPublication().getTit());
        }
        assertTrue(titles.toString(), titles.contains("Festival de fin de año"));
        assertTrue(titles.toString(), !titles.contains("Tarea de ciencias"));
    }

    private void survey(String id, String title, String forPeople) {
        JsonObject q = new JsonObject();
        q.addProperty("IdGesCon", id);
        q.addProperty("GesCon", title);
        q.addProperty("FecIni", "2026-12-01T08:00:00");
        q.addProperty("FecFin", "2026-12-31T23:59:00");
        q.addProperty("FecIniExa", "2026-12-01T08:00:00");
        q.addProperty("FecCieExa", "2026-12-31T23:59:00");
        q.addProperty("EmpExa", false);
        q.addProperty("Para", forPeople);
        server.store.insert("surveys", q);
    }

    /** J17: the questions menu lists the family's own surveys, not another person's. */
    @Test
    public void questions() {
        survey("77", "Encuesta de satisfacción", "FAM1");
        survey("78", "Examen de otro alumno", "ALU9");
        Activity home = Session.loginAs("_FAMILIA");
        app.questions.ui.QuestionsFragment questions = (app.questions.ui.QuestionsFragment) open(home, new app.questions.ui.QuestionsFragment());
        waitUntil("the family's surveys", () -> !((java.util.List<?>) questions.adapter.items).isEmpty());
        assertTrue(server.log.contains("POST /Alumnos/MisEncuestasMobile/Listar"));
        RecyclerView list = questions.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Encuesta de satisfacción"));
        assertTrue(visibleTexts(list).toString(), !visibleTexts(list).contains("Examen de otro alumno"));
    }
}
