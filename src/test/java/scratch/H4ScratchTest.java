package scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.behavior.ui.BehaviorListFragment;
import app.dispatch.FamilyAttentionFragment;
import pe.telbevio.R;
import pe.telbevio.modules.medicine.history.HistoryMedicalDetails;
import pe.telbevio.profile.teacher.behavior.BehaviorActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** H4's temporary check of its screens while the drawer is being fixed (to be removed). */
@RunWith(AppRunner.class)
public class H4ScratchTest extends AppTestCase {

    @org.junit.After
    public void printLog() {
        System.out.println("H4 server log " + server.log);
    }

    static Activity home(String role) {
        androidx.test.core.app.ApplicationProvider.getApplicationContext().getSharedPreferences("pref_user", 0).edit().clear().commit();
        pe.telbevio.login.LoginActivity login = Session.openLogin();
        Session.pickSchool(login, "San Martín");
        Session.signIn(login, Session.userOf(role), Session.PASSWORD);
        waitUntil("the restart", () -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            
            return next != null && next.getComponent().getClassName().endsWith("Splash");
        });
        Activity a = Robolectric.buildActivity(pe.telbevio.SiaNetActivity.class).setup().get();
        idle();
        return a;
    }

    static Fragment put(Activity home, Fragment f) {
        System.out.println("H4 home " + home.getClass() + " content " + home.findViewById(R.id.contentLayout) + " finishing " + home.isFinishing()
                + " tv_title " + home.findViewById(R.id.tv_title) + " root " + home.getWindow().getDecorView());
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, f).commitNow();
        return f;
    }

    @Test
    public void behaviour() {
        Activity home = home("_ADMINISTRATIVO");
        Fragment list = put(home, new BehaviorListFragment());
        waitUntil("the grades", () -> Drawer.find(list.requireView(), "SEGUNDO") != null);
        waitUntil("the sections of each grade", () -> Drawer.find(list.requireView(), "A") != null);
        View row = Drawer.find(list.requireView(), "A");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BehaviorActivity.class.getName(), next.getComponent().getClassName());
        Activity students = Robolectric.buildActivity(BehaviorActivity.class, next).setup().get();
        try {
            waitUntil("students", () -> visibleTexts(students.getWindow().getDecorView()).toString().contains("Quispe"));
        } finally {
            System.out.println("H4 behaviour texts " + visibleTexts(students.getWindow().getDecorView()));
        }
        RecyclerView rv = students.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent di;
        while ((di = shadowOf(students).getNextStartedActivity()) != null && di.getComponent() == null) System.out.println("H4 implicit " + di);
        Activity details = Robolectric.buildActivity(pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity.class, di).setup().get();
        try {
            waitUntil("records", () -> server.log.contains("POST /Comportamiento/RegistroConductaMobile/ListarComportamiento"));
            idle();
        } finally {
            System.out.println("H4 details texts " + visibleTexts(details.getWindow().getDecorView()));
        }
        details.findViewById(R.id.fab1).performClick();
        Intent ni;
        while ((ni = shadowOf(details).getNextStartedActivity()) != null && ni.getComponent() == null) System.out.println("H4 implicit " + ni);
        System.out.println("H4 new intent " + ni + " " + ni.getExtras());
        Activity add = Robolectric.buildActivity(pe.telbevio.profile.teacher.behavior.NewBehaviorActivity.class, ni).setup().get();
        idle();
        System.out.println("H4 new texts " + visibleTexts(add.getWindow().getDecorView()));
        pe.telbevio.profile.teacher.behavior.NewBehaviorActivity form = (pe.telbevio.profile.teacher.behavior.NewBehaviorActivity) add;
        Spinner types = add.findViewById(R.id.spinnerCategory);
        waitUntil("the behaviour types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        int merit = 0;
        while (!"AM1".equals(((pe.telbevio.tools.constructors.behavior.TypeBehavior) form.categoryItems.get(merit)).getIdAmo())) merit++;
        System.out.println("H4 type item " + types.getAdapter().getItem(merit));
        types.setSelection(merit);
        types.getOnItemSelectedListener().onItemSelected(types, null, merit, merit);
        ((android.widget.EditText) add.findViewById(R.id.editDescription)).setText("Ayudó a un compañero con la tarea.");
        add.findViewById(R.id.cardSave).performClick();
        waitUntil("kept", () -> !server.store.where("registroConducta", "Obs", "Ayudó a un compañero con la tarea.").isEmpty());
        System.out.println("H4 kept " + server.store.where("registroConducta", "Obs", "Ayudó a un compañero con la tarea."));
        waitUntil("finished", add::isFinishing);
        shadowOf(details).receiveResult(ni, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        try {
            waitUntil("shown", () -> visibleTexts(details.getWindow().getDecorView()).contains("Ayudó a un compañero con la tarea."));
        } finally {
            System.out.println("H4 details texts " + visibleTexts(details.getWindow().getDecorView()));
        }
    }

    @Test
    public void owl() {
        Activity home = home("_PROFESOR");
        Intent i = new Intent(home, pe.telbevio.profile.teacher.owl.Owl.class).putExtra("idSec", "S1").putExtra("sectionName", "A")
                .putExtra("gradeName", "PRIMERO").putExtra("gradeId", "G1");
        Activity owl = Robolectric.buildActivity(pe.telbevio.profile.teacher.owl.Owl.class, i).setup().get();
        try {
            waitUntil("students", () -> visibleTexts(owl.getWindow().getDecorView()).toString().contains("Quispe"));
        } finally {
            System.out.println("H4 owl texts " + visibleTexts(owl.getWindow().getDecorView()));
        }
    }

    @Test
    public void nursing() {
        Activity home = home("_FAMILIA");
        FamilyAttentionFragment history = (FamilyAttentionFragment) put(home, new FamilyAttentionFragment());
        waitUntil("the family's children", () -> history.spinnerItems.size() == 2);
        int child = 0;
        while (!"ALU1".equals(((ChildFamily) history.spinnerItems.get(child)).getIdAlu())) child++;
        Spinner spinner = history.binding.fragment;
        spinner.setSelection(child);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, child, child);
        RecyclerView list = history.binding.childrenRecycler;
        waitUntil("the child's attentions", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 3000);
            return visibleTexts(list).toString().contains("Dolor de cabeza");
        });
        int i = 0;
        while (!"Dolor de cabeza".equals(((app.school.forms.Attention) history.childrenList.get(i)).getMot())) i++;
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryMedicalDetails.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(HistoryMedicalDetails.class, open).setup().get();
        waitUntil("the attention's detail", () -> visibleTexts(details.getWindow().getDecorView()).contains("Cefalea tensional"));
    }
}
