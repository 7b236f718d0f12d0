/*
 * Drives the family's vaccine flow from end to end under Robolectric. The hub card opens the
 * children list, a child's row starts the history activity, and the history's card starts the
 * register form. The form receives a picked document served by PickedFiles: its query reports the
 * name and the length of PHOTO, while the resolver's registered stream supplies the same bytes.
 * Once the form finishes, its result is handed back to the history by the test, which then checks
 * the server store and the history's visible rows.
 */
package app.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;
import pe.telbevio.modules.medicine.prevention.fam.CVTestChildVacHistory;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Vaccines (FAM010 hub, "Vacunas" card): the family opens a child's vaccine history and registers a vaccination
 * card (the vaccine picked), the picture handed over by the file picker (a content provider); the server keeps it
 * and the history shows it with the vaccine's name.
 */
@RunWith(AppRunner.class)
public class CovidVaccineJobTest extends AppTestCase {

    /** The picker's document: a photo of the vaccination card. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Returning true tells the framework the provider loaded; it keeps no state to prepare.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query, whatever the URI, projection or selection, with one row of
            // display name and size, so a reader of OpenableColumns sees the picked file as
            // carnet.jpg of PHOTO.length bytes; the bytes themselves come from the stream
            // registered on the resolver.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{"carnet.jpg", PHOTO.length});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Reported for any URI, so a caller that checks the picked document's MIME type treats
            // it as a JPEG image.
            return "image/jpeg";
        }

        /**
         * The document is only read, so writes change nothing: insert yields no URI, and delete
         * and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Package-visible so other tests in app.assistance can attach the same picture; its length is
     * the size that query reports.
     */
    static final byte[] PHOTO = "JPEG carnet de vacunación".getBytes();

    @Test
    public void familyRegistersAChildsVaccineAndSeesItInTheHistory() {
        Activity home = Session.loginAs("_FAMILIA");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.cardEnroll).performClick();
        waitUntil("the vaccines list", () -> screen(home) instanceof EnrollmentObserver);
        RecyclerView children = (RecyclerView) ((EnrollmentObserver) screen(home)).binding.content;
        waitUntil("the child", () -> Drawer.findContaining(Drawer.laidOut(children), "Luis") != null);
        // The matching text sits in a child view, so the loop climbs through parents until it
        // reaches the one with a click listener, which is the row that starts the history.
        View row = Drawer.findContaining(children, "Luis");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CVTestChildVacHistory.class.getName(), open.intent.getComponent().getClassName());
        CVTestChildVacHistory history = Robolectric.buildActivity(CVTestChildVacHistory.class, open.intent).setup().get();
        tapShown(history.binding.card);
        ShadowActivity.IntentForResult add = shadowOf(history).getNextStartedActivityForResult();
        CVTestRegister form = Robolectric.buildActivity(CVTestRegister.class, add.intent).setup().get();

        // The file picker hands back a document of a content provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider is registered under the authority of the photo's URI before the form reads
        // it, so the resolver's name and size query has a provider to answer it.
        Robolectric.setupContentProvider(PickedFiles.class, "h33.picked");
        Uri photo = Uri.parse("content://h33.picked/carnet.jpg");
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        // The tap is expected to start an activity for result, and the test answers it as a picker
        // would, with RESULT_OK and the photo's URI as data.
        tapShown(form.binding.c);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        android.widget.Spinner vaccine = (android.widget.Spinner) form.binding.w;
        // The selection listener is called directly instead of through a layout pass; position 10
        // is the entry whose name the history check looks for at the end.
        vaccine.getOnItemSelectedListener().onItemSelected(vaccine, null, 10, 10);   // "Sinopharm"
        tapShown(form.binding.d);
        waitUntil("the vaccine sent", form::isFinishing);
        // Finishing marks the send as done, and afterwards the store holds exactly one record
        // under the child's code.
        assertEquals(1, server.store.where("pruebas_covid", "Cod", "alumno").size());

        // The form's result code and intent are passed to the history by hand, standing in for the
        // delivery to the caller that happens on a device.
        shadowOf(history).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RecyclerView vaccines = (RecyclerView) history.binding.recyclerView;
        // Waiting for the dose label first ensures the rows are bound before the plain check for
        // the vaccine name.
        waitUntil("the vaccine in the history", () -> visibleTexts(Drawer.laidOut(vaccines)).contains("1° dosis"));
        assertTrue(visibleTexts(vaccines).contains("Sinopharm"));
    }

    private static Fragment screen(Activity home) {
        // The family's hub swaps its screens in the activity's main container, so the current
        // screen is read from there.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.mainContent);
    }
}
