package app.library.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.library.LibraryJobTest;
import pe.telbevio.R;
import pe.telbevio.modules.library.librarian.LibrarianDetails;
import pe.telbevio.modules.library.librarian.LibrarianEdit;
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Librarian (ADM021): the librarian reads a student's card, then a book's code, and lends the book. */
@RunWith(AppRunner.class)
public class LendByQrJobTest extends AppTestCase {

    static void pickToday(android.view.View field) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the borrower's loan that lists the book and opens its screen once its book shows. */
    private static LibrarianDetails openLoan(LibrarianEdit edit, String book) {
        waitUntil("the loan of " + book, () -> Drawer.findContaining(Drawer.laidOut(edit.binding.inputFieldFour), book) != null);
        View loan = Drawer.findContaining(edit.binding.inputFieldFour, book);
        while (!loan.hasOnClickListeners()) loan = (View) loan.getParent();
        loan.performClick();
        LibrarianDetails details = (LibrarianDetails) followStartedActivity(edit);
        waitUntil("the loan's book", () -> Drawer.findContaining(Drawer.laidOut(details.b.studentList), book) != null);
        return details;
    }

    @Test
    public void librarianLendsABookByQr() throws Exception {
        // The device's name (sent with the loan's return).
        android.provider.Settings.Global.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), "device_name", "Tablet de biblioteca");
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        // The user has answered the home's own permission request (an unanswered one turns the next request down).
        org.robolectric.util.ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
        Fragment screen = Drawer.open(home, "Biblioteca");
        assertTrue(screen instanceof ScannerFragment);
        // The camera is a device: the card it reads goes to the scanner's own result path.
        new QrResultHandler((ScannerFragment) screen).onResult(
                "{\"code\":\"alumno\",\"name\":\"Quispe Soto, Luis\",\"grade\":\"3° A\",\"id\":\"ALU1\"}", null);
        Intent open = null;
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) if (i.getComponent() != null) open = i;
        assertEquals(LibrarianEdit.class.getName(), open.getComponent().getClassName());
        LibrarianEdit edit = Robolectric.buildActivity(LibrarianEdit.class, open).setup().get();
        waitUntil("the borrower's loans", () -> !edit.loading.isShowing() && edit.getHelper() != null);

        // An earlier loan opens with its book; the book's delete card takes it off the loan (confirmed).
        LibrarianDetails earlier = openLoan(edit, "El principito");
        ((LoanViewHolder) earlier.b.studentList.findViewHolderForAdapterPosition(0)).binding.fourthCard.performClick();
        idle();
        ((android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) earlier.getSupportFragmentManager()
                .findFragmentByTag("ConfirmationDialog")).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the loan deleted", () -> server.store.first("biblioteca_prestamos", "IdPre", "1") == null);
        assertEquals("true", server.store.first("biblioteca_materiales", "IdMat", "M2").get("MatDis").getAsString());

        // Two books read, the freed one too.
        for (String code : new String[]{"M1", "M2"}) {
            edit.binding.fieldCardOne.performClick();
            Intent scan = null;
            for (Intent i; (i = shadowOf(edit).getNextStartedActivity()) != null; ) if (i.getComponent() != null) scan = i;
            assertEquals(LibrarianLoadQRBook.class.getName(), scan.getComponent().getClassName());
            LibrarianLoadQRBook reader = Robolectric.buildActivity(LibrarianLoadQRBook.class, scan).setup().get();
            new app.callback2.TaggedCallback(reader, 29).onResult(code, null);
            waitUntil("the book read", reader::isFinishing);
            shadowOf(edit).receiveResult(scan, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        }
        assertTrue(Drawer.findContaining(Drawer.laidOut(edit.binding.inputFieldSix), "Cien años de soledad") != null);
        assertTrue(Drawer.findContaining(edit.binding.inputFieldSix, "El principito") != null);

        pickToday(edit.binding.fieldCardTwo);
        // The loan date shows on its own card; the return date's stays empty until it is picked.
        assertTrue(((TextView) edit.findViewById(R.id.librarian_edit_loan_date_text)).getText().length() > 0);
        assertEquals("", ((TextView) edit.findViewById(R.id.librarian_edit_return_date_text)).getText().toString());
        pickToday(edit.binding.fieldCardThree);
        edit.binding.inputFieldThree.performClick();

        // The answer reloads the borrower's loans, the new one with its book: only then is what the server kept read
        // (it keeps the loan before adding its books to it). The loan opens with its book: without a return date the
        // return asks for it; the loan prints; with the date picked, the return is registered.
        LibrarianDetails details = openLoan(edit, "Cien años de soledad");
        assertTrue("the loan kept by the server", !server.store.where("biblioteca_prestamos", r ->
                "ALU1".equals(r.get("IdPer").getAsString()) && r.toString().contains("\"M1\"")).isEmpty());
        assertEquals("Quispe Soto, Luis", details.b.subtitle.getText().toString());
        RecyclerView books = details.b.studentList;
        details.b.saveCard.performClick();
        waitUntil("the missing date", () -> visibleTexts(details.getWindow().getDecorView()).contains("Falta seleccionar la fecha de devolución para Cien años de soledad."));
        details.b.printCard.performClick();
        waitUntil("the report downloading", () -> shadowOf(details.getApplication()).peekNextStartedService() != null);
        try (InputStream in = new URL(shadowOf(details.getApplication()).getNextStartedService().getStringExtra("dir")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Cien años de soledad"));
        }
        pickToday(books.getChildAt(0).findViewById(R.id.firstLabel));
        // A note typed in the book's row (key by key, the row laid out between them) is kept with its return.
        for (String typed : new String[]{"Tapa", "Tapa rayada"}) {
            ((LoanViewHolder) books.findViewHolderForAdapterPosition(0)).binding.observations.setText(typed);
            idle();
            Drawer.laidOut(books);
        }
        // The list reuses the row for the other book and then for its own again: the note stays with its book.
        RecyclerView.ViewHolder row = books.findViewHolderForAdapterPosition(0);
        books.getAdapter().bindViewHolder(row, 1);
        books.getAdapter().bindViewHolder(row, 0);
        // The second book's return date, picked last, leaves the first book's row as it was.
        pickToday(books.getChildAt(1).findViewById(R.id.firstLabel));
        details.b.saveCard.performClick();
        waitUntil("the return registered", () -> shadowOf(details).getResultCode() == Activity.RESULT_OK);
        for (String code : new String[]{"M1", "M2"}) assertEquals("true", server.store.first("biblioteca_materiales", "IdMat", code).get("MatDis").getAsString());
        assertTrue(server.store.first("biblioteca_prestamos", "IdPre", details.getLoanRecord().getIdPre()).toString().contains("\"stObservacionesDevolucion\":\"Tapa rayada\""));
    }
}
