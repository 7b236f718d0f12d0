/*
 * Logs in as a family, opens the events list, taps "Festival de primavera" and checks the pass
 * screen that the tap starts. The check reads the QR image back into text through ZXing and looks
 * for the event, family member, student id and student code in it. This tests what a scanner at
 * the door would read, not the activity's own fields.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.library.LibraryJobTest;
import pe.telbevio.modules.events.EventsViewQR;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Events (FAM016): a family picks an event and gets the QR pass naming its relative and child. */
@RunWith(AppRunner.class)
public class EventPassJobTest extends AppTestCase {

    /**
     * The drawable must already be a BitmapDrawable, which the wait in the test makes sure of.
     * Decoding throws when no QR code can be found, and that exception fails the test.
     */
    static String decode(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // A stride equal to the width packs the rows one after another, so a 300×300 bitmap fills
        // all 90000 ints, the layout RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void familyGetsAnEventPass() throws Exception {
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Eventos");
        assertTrue(screen instanceof ShimmerListFragment);
        RecyclerView list = ((ShimmerListFragment) screen).binding.shimmerList;
        waitUntil("the events", () -> Drawer.findContaining(Drawer.laidOut(list), "Festival de primavera") != null);
        // The match is the innermost view showing the text, so the loop climbs to the first
        // ancestor holding a click listener, the row itself.
        View row = Drawer.findContaining(list, "Festival de primavera");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The tap only queues this intent. The pass screen is built from it below so that it
        // receives the extras naming the chosen event.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EventsViewQR.class.getName(), open.getComponent().getClassName());

        EventsViewQR pass = Robolectric.buildActivity(EventsViewQR.class, open).setup().get();
        ImageView qr = (ImageView) pass.binding.thirdDisposable;
        // All three conditions are needed: the QR image is only drawn once the pass and the
        // student are loaded.
        waitUntil("the pass", () -> pass.getHasLoaded() && pass.getStudent() != null && qr.getDrawable() instanceof BitmapDrawable);
        // Runs any posted work on the main looper so the image is final before it is decoded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = decode(qr);
        // The decoded text doubles as the failure message, showing what the code actually held.
        assertTrue(text, text.contains("\"idEvent\":\"EV1\"") && text.contains("\"idRes\":\"FAM1\"")
                && text.contains("\"idAlu\":\"ALU1\"") && text.contains("\"codeAlu\":\"alumno\""));
    }
}
