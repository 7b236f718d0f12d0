/*
 * Covers the staff's psychology expedients. A shared sign-in path, openLuisExpedients, searches
 * for a student and opens that student's category screen. Three tests build on it: renaming a
 * category, listing a category's folders and downloading them as a zip, and filing a new expedient
 * under a category picked in the form. Each test drives started-for-result activities by hand. It
 * builds the started activity from its intent, then feeds its result back to the caller. The
 * public static helpers texts, row and firstClickable are also imported by the academic admin
 * test.
 */
package pe.telbevio.modules.expedients.psychology.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.psychology.ui.PeopleListFragment;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * The staff's psychology expedients (ADM013): search a student, open the student's expedients by category, rename a
 * category; the server keeps the new name and the list shows it.
 */
@RunWith(AppRunner.class)
public class PsychologyAdminJobTest extends AppTestCase {

    /**
     * Measuring and laying out at a fixed 1080x4000 makes the RecyclerView bind its rows
     * off-screen. The joined string lets callers check with contains, which also matches text
     * inside a longer item.
     */
    public static String texts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return visibleTexts(list).toString();
    }

    /** The row of the list showing the text. */
    public static View row(RecyclerView list, String text) {
        // Only rows currently attached as children are searched, so a row laid out beyond the
        // 4000-pixel height is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).toString().contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Searches depth-first in child order and returns the view itself before its children; the
     * result is null when no view in the tree has a click listener.
     */
    public static View firstClickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = firstClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** The staff's sign-in, the psychology menu, a search for Luis and his expedients' screen. */
    private FilesPsListCategoryActivity openLuisExpedients() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Psicología");
        assertTrue(screen instanceof PeopleListFragment);
        PeopleListFragment people = (PeopleListFragment) screen;
        RecyclerView students = (RecyclerView) people.getBinding().rvResults;
        waitUntil("the students", () -> texts(students).contains("Rojas Vega, Ana"));

        // The query narrows the list to one surname before the student's row is tapped.
        people.getBinding().svSearchCourse.setQuery("Quispe", true);
        idle();
        assertFalse(texts(students).contains("Rojas Vega, Ana"));
        firstClickable(row(students, "Quispe Soto, Luis")).performClick();
        return (FilesPsListCategoryActivity) followStartedActivity(home);
    }

    @Test
    public void staffSearchesAStudentAndRenamesACategory() {
        FilesPsListCategoryActivity files = openLuisExpedients();
        RecyclerView categories = files.getBinding().panelC;
        waitUntil("the categories", () -> texts(categories).contains("Entrevistas"));

        // The tap on the row's button starts the category editor for a result, which the next line
        // picks up.
        tapShown(row(categories, "Entrevistas").findViewById(pe.telbevio.R.id.missing_id_35));
        ShadowActivity.IntentForResult started = shadowOf(files).getNextStartedActivityForResult();
        EditCategory edit = Robolectric.buildActivity(EditCategory.class, started.intent).setup().get();
        edit.getBinding().nameInput.setText("Entrevistas familiares");
        edit.getBinding().thirdCard.performClick();
        // The store is polled directly, because the save completes on the server's answer and not
        // on the click.
        waitUntil("the category kept", () -> "Entrevistas familiares".equals(
                server.store.first("exp_psi_categorias", "IdExpPsiCat", "1").get("Cat").getAsString()));
        waitUntil("the edit closed", edit::isFinishing);

        // Delivering the editor's result back to the category screen is what makes it reload its
        // list.
        shadowOf(files).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil("the renamed category listed", () -> texts(categories).contains("Entrevistas familiares"));
        // A single category row after the rename shows the record was updated in place and not
        // added.
        assertEquals(1, server.store.all("exp_psi_categorias").size());
    }

    @Test
    public void staffSeesACategorysFoldersAndDownloadsThemZipped() throws Exception {
        FilesPsListCategoryActivity files = openLuisExpedients();
        // The spinner is only set once its three listing options have loaded; index 2 below
        // depends on that count.
        waitUntil("the ways of listing", () -> files.getDataTypeVisInfo().size() == 3);
        Spinner ways = files.getBinding().footerText;
        // Chosen as a tap does, once (Robolectric's setSelection(int) also calls the listener itself, a second load).
        ways.setSelection(2, false);
        RecyclerView folders = files.getBinding().panelM;
        waitUntil("the category's folders", () -> texts(folders).contains("Entrevista inicial"));
        assertTrue(texts(folders).contains("Entrevistas"));

        // "Seleccionar todas" checks every folder, and unticked unchecks them.
        android.widget.CheckBox all = (android.widget.CheckBox) Drawer.find(files.getWindow().getDecorView(), "Seleccionar todas");
        all.performClick();
        // Every folder's checked flag in the screen's data is tested, not only the rows on screen.
        waitUntil("every folder checked", () -> files.getDataCategoryFiles().stream().allMatch(d -> d.getChecked()));
        all.performClick();
        waitUntil("every folder unchecked", () -> files.getDataCategoryFiles().stream().noneMatch(d -> d.getChecked()));
        // Lays the list out again so the first child is bound with its current state before it is
        // tapped.
        texts(folders);
        // The category's folder checked (and with it its expedient's), the zip holds the expedient's file.
        folders.getChildAt(0).findViewById(pe.telbevio.R.id.folder_check).performClick();
        // The download is started as a service whose "dir" extra holds the zip's address.
        files.getBinding().panelI.performClick();
        waitUntil("the zip's download", () -> shadowOf(files).peekNextStartedService() != null);
        String zip = shadowOf(files).getNextStartedService().getStringExtra("dir");
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.net.URL(zip).openStream())) {
            // The first zip entry is named as the folder, a slash, and then the file's name.
            assertEquals("Entrevista inicial/entrevista_inicial.pdf", in.getNextEntry().getName());
        }
    }

    @Test
    public void staffFilesAnExpedientInACategoryPickedFromTheForm() {
        // A second category with id "2" is stored before the screen opens, so the form lists two
        // categories.
        JsonObject followUp = new JsonObject();
        followUp.addProperty("IdExpPsiCat", "2");
        followUp.addProperty("Cat", "Seguimiento");
        followUp.addProperty("Col", "#00796B");
        server.store.insert("exp_psi_categorias", followUp);
        FilesPsListCategoryActivity files = openLuisExpedients();
        files.getBinding().panelK.performClick();
        ShadowActivity.IntentForResult started = shadowOf(files).getNextStartedActivityForResult();
        FilesPsEditActivity form = Robolectric.buildActivity(FilesPsEditActivity.class, started.intent).setup().get();
        waitUntil("the form's categories", () -> form.itemList.size() == 2);
        Spinner category = (Spinner) form.binding.primarySpinner;
        category.setSelection(1);
        idle();
        // After the idle, the selection listener is called directly for position 1, so the form's
        // handler runs for the seeded category.
        category.getOnItemSelectedListener().onItemSelected(category, category.getSelectedView(), 1, 1);
        ((EditText) form.binding.captionLabel).setText("Seguimiento de adaptación");
        form.binding.fieldCardThree.performClick();
        waitUntil("the expedient kept", () -> server.store.first("exp_psicologicos", "Tit", "Seguimiento de adaptación") != null);
        JsonObject kept = server.store.first("exp_psicologicos", "Tit", "Seguimiento de adaptación");
        // The kept expedient carries the seeded category's id, which proves the form sent the
        // picked category and not the first one.
        assertEquals("2", kept.get("IdExpPsiCat").getAsString());
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        // The author field is filled with the signed-in staff member's name taken from the store.
        assertEquals("Salas León, Jorge", kept.get("Usu").getAsString());
    }
}
