/*
 * Paints onto the given canvas a red rectangle, a white-tinted icon and a white label, all placed
 * relative to the hMargins rectangle. After painting it keeps that rectangle and the row index in
 * bounds and index.
 */
package app.swipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.auth.CallbackDispatcher;
import androidx.core.content.ContextCompat;
import drawables.DrawableTints;

/** Draws the red "delete" background with icon and label behind a swiped row. */
public final class DeleteButtonDrawer {

    public RectF bounds;
    public final CallbackDispatcher callback;
    public final Context context;
    public int index;

    public DeleteButtonDrawer(Context context, CallbackDispatcher callback) {
        super();
        this.callback = callback;
        this.context = context;
    }

    public final void drawDeleteButton(Canvas c, final RectF hMargins, int l, int size) {
        final Paint p = new Paint();
        p.setColor(Color.RED);

        // With size 1 the fill spans the full canvas width between the row's top and bottom;
        // otherwise it runs from x 0 to the rectangle's right edge, so left 600 and width 300 fill
        // 0 to 900.
        if (size == 1) {
            int top = (int) hMargins.top;
            int bottom = (int) hMargins.bottom;

            c.drawRect(
                    0,
                    top,
                    c.getWidth(),
                    bottom,
                    p
            );
        } else {
            float startPosition = hMargins.left;
            float width = hMargins.width();
            float startPositionY = (int) hMargins.top;
            float height = hMargins.bottom;

            c.drawRect(
                    0, startPositionY, startPosition + width, height, p
            );
        }

        p.setColor(Color.WHITE);
        // 12 scaled pixels: with scaledDensity 3 the text size is 36 px.
        p.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 12f);

        final Rect bounds = new Rect();

        final String text = "Eliminar";
        final float height = hMargins.height();
        final float width = hMargins.width();

        p.setTextAlign(Paint.Align.LEFT);
        p.getTextBounds(text, 0, text.length(), bounds);

        // Centres the measured text in a box of the rectangle's size; width 300 and text width 120
        // with bounds.left 0 give x = 150 - 60 = 90.
        float x = width / 2f - bounds.width() / 2f - bounds.left;
        final float y = height / 2f + bounds.height() / 2f - bounds.bottom;

        // The icon comes from a fixed resource id and is tinted white before rasterising.
        final Drawable drawable = ContextCompat.getDrawable(context, 2131231122);
        DrawableTints.setTint(drawable, Color.WHITE);

        // The drawable is rendered once into an ARGB_8888 bitmap at its intrinsic size, and that
        // bitmap is then drawn onto the row canvas.
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        // Icon sits x/3 past the left edge and is centred vertically; the label starts 35 px past
        // x, so x = 90 puts the icon at left+30 and the text at left+125.
        c.drawBitmap(bitmap, hMargins.left + x / 3f, hMargins.top + hMargins.height() / 2f - bitmap.getHeight() / 2f, p);
        c.drawText(text, hMargins.left + x + 35f, hMargins.top + y, p);

        // Keeps the caller's rectangle object itself, not a copy.
        this.bounds = hMargins;
        this.index = l;
    }
}
