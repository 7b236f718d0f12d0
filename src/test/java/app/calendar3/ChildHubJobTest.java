package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.dispatch6.StudentCoursesJobTest;
import app.ui3.MainScreenBinding;
import pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import pe.telbevio.profile.family.myChildren.MyCoursesChildActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Family child hub (menu "Mis hijos", FAM001): a family opens a child's hub and its teachers tab; back on the
 * grid, the child's row counts its unread publications; the hub's records, psychology files and comments.
 */
@RunWith(AppRunner.class)
public class ChildHubJobTest extends AppTestCase {

    @Test
    public void familyOpensAChildAndSeesItsTeachers() {
        Activity home = Session.loginAs("_FAMILIA");
        AcademicFragment grid = (AcademicFragment) Drawer.open(home, "Mis hijos");
        RecyclerView list = grid.requireView().findViewById(pe.telbevio.R.id.recyclerView);
        waitUntil("the children", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return Drawer.find(list, "Luis") != null;
        });
        assertTrue(server.log.contains("POST /Familia/MisHijosMobile/Listar"));
        StudentCoursesJobTest.tapRow(list, "Luis");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChildDetailActivity.class.getName(), open.getComponent().getClassName());

        ChildDetailActivity hub = Robolectric.buildActivity(ChildDetailActivity.class, open).setup().get();
        idle();
        hub.binding.mainBinding.dividerEnd.performClick();
        Fragment[] tab = new Fragment[1];
        waitUntil("the teachers tab", () -> (tab[0] = ((FragmentActivity) hub).getSupportFragmentManager()
                .findFragmentById(2131362344)) instanceof TeacherListFragment);
        waitUntil("the child's teachers", () -> {
            RecyclerView teachers = tab[0].requireView().findViewById(pe.telbevio.R.id.shimmer_list);
            teachers.measure(0, 0);
            teachers.layout(0, 0, 1080, 1920);
            return StudentCoursesJobTest.containing(teachers, "Ana Rojas") != null;
        });
        assertTrue(server.log.contains("POST /Familia/MisHijosMobile/ListaProfesor"));

        // Back on the grid, each child's unread publications are asked for and shown on its row.
        hub.finish();
        shadowOf(home).receiveResult(open, Activity.RESULT_CANCELED, null);
        waitUntil("the child's unread publications", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return StudentCoursesJobTest.containing(list, "· 2") != null;
        });
    }

    /**
     * The hub shows the sections the family's role may see and the child's courses of the day, whose card opens the
     * child's courses; its academic record, psychology and comments cards open tabs that list the child's rows, and a
     * psychology file opens from its row.
     */
    @Test
    public void familyOpensTheChildsRecordsPsychologyAndComments() {
        ChildDetailActivity hub = Session.childHub("Luis");
        MainScreenBinding menu = hub.binding.mainBinding;
        waitUntil("the role's sections", () -> menu.headerView.getVisibility() == android.view.View.VISIBLE);
        waitUntil("the day's courses", () -> shows(tab(hub), "08:00 - 09:30"));
        assertFalse(visibleTexts(hub.getWindow().getDecorView()).toString().contains("ClientError"));

        // The profile's courses card opens the child's courses.
        tap(hub, tab(hub).requireView(), "Cursos");
        Intent courses = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyCoursesChildActivity.class.getName(), courses.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MyCoursesChildActivity.class, courses).setup().get();
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("Cursos"));

        // Each section's card shows its label inside the container that its permission shows.
        tap(hub, menu.footerHolder, "Expediente académico");
        waitUntil("the academic records", () -> tab(hub) instanceof app.ui.files.AcademicRecordFragment
                && shows(tab(hub), "Plan de refuerzo en matemática"));
        tap(hub, menu.extraLayout, "Expediente psicológico");
        waitUntil("the psychology files", () -> tab(hub) instanceof psychology.PsychologyListFragment
                && shows(tab(hub), "Entrevista inicial"));
        StudentCoursesJobTest.tapRow(tab(hub).requireView(), "Entrevista inicial");
        Intent file = shadowOf(hub).getNextStartedActivity();
        assertEquals(PsDetailsActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("1", file.getStringExtra("idExPs"));
        tap(hub, menu.headerView, "Comentarios");
        waitUntil("the period's comments with their date", () -> tab(hub) instanceof app.obdevia.ObdeViaFragment
                && shows(tab(hub), "Participa con entusiasmo en las clases de fracciones.") && shows(tab(hub), "02 de junio 2026"));
    }

    /** Taps the card labelled {@code label} inside {@code in}, once the hub is laid out and the card shown on it. */
    private static void tap(ChildDetailActivity hub, Object in, String label) {
        android.view.View root = hub.getWindow().getDecorView();
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly));
        root.layout(0, 0, 1080, 1920);
        android.view.View card = Drawer.find((android.view.View) in, label);
        assertTrue(label + " shown", card != null && card.isShown() && card.getWidth() > 0 && card.getHeight() > 0);
        while (!card.hasOnClickListeners()) card = (android.view.View) card.getParent();
        card.performClick();
    }

    private static Fragment tab(ChildDetailActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(2131362344);
    }

    /** Whether the tab, laid out, shows a text containing part. */
    private static boolean shows(Fragment tab, String part) {
        android.view.View root = tab.getView();
        if (root == null) return false;
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(3000, exactly));
        root.layout(0, 0, 1080, 3000);
        return StudentCoursesJobTest.containing(root, part) != null;
    }
}
