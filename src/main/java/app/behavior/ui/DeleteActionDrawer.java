/*
 * Paints a delete action ("Eliminar") for a list row inside a given rectangle. It draws a colored
 * background, then a white delete icon, then a white label. After drawing it records that
 * rectangle and the row position in public fields, and they stay there for callers to read.
 */
package app.behavior.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.psychology.ui.ActionRunnable;
import pe.telbevio.R;

public final class DeleteActionDrawer {

    /**
     * rowPosition and bounds hold the row and rectangle from the most recent draw. bounds is null
     * until the first draw.
     */
    public int rowPosition;
    public RectF bounds;
    public final int color;
    public final ActionRunnable actionListener;
    public final Context context;

    public DeleteActionDrawer(Context context, int backColor, ActionRunnable actionListener) {
        this.color = backColor;
        this.actionListener = actionListener;
        this.context = context;
    }

    public final void drawDeleteAction(Canvas canvas, RectF rect, int position, int choiceActionsVisible) {
        final Paint mPaint = new Paint();

        mPaint.setColor(this.color);
        // When choiceActionsVisible is 1, the fill spans the full canvas width. Otherwise it runs
        // from x = 0 to the rect's right edge (left + width).
        if (choiceActionsVisible != 1) {
            canvas.drawRect(0, (int) rect.top, rect.left + rect.width(), rect.bottom, mPaint);
        } else {
            int width = canvas.getWidth();
            canvas.drawRect(0, (int) rect.top, width, (int) rect.bottom, mPaint);
        }

        mPaint.setColor(Color.WHITE);
        final String text = "Eliminar";
        // 12 scaled pixels. Converting with scaledDensity makes the label follow the user's
        // font-size setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        Rect rectT = new Rect();

        float txtHeight = rect.height();
        float txtWidth = rect.width();
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.getTextBounds(text, 0, text.length(), rectT);

        // Centers the text in a box the size of rect. For example, a 300x120 rect with text bounds
        // 80x20, left 0 and bottom 0 gives x = 150 - 40 - 0 = 110 and y = 60 + 10 - 0 = 70, both
        // measured from rect's top-left corner.
        float x = txtWidth / 2.0f - rectT.width() / 2.0f - rectT.left;
        float y = txtHeight / 2.0f + rectT.height() / 2.0f - rectT.bottom;

        // dibujando icon
        final Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_delete_forever_24px);
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, Color.WHITE);
        final Bitmap icon;
        // The drawable is rasterized into a new bitmap on every call, at its intrinsic size.
        icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas1 = new Canvas(icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas1);

        float iconHeight = icon.getHeight();

        // The icon starts a third of x in from the rect's left edge and is centered vertically.
        // With x = 110 it starts about 36.7 px into rect.
        canvas.drawBitmap(icon,
                rect.left + (x / 3f),
                rect.top + (rect.height() / 2f) - (iconHeight / 2f),
                mPaint
        );

        // The label sits 35 px right of its centered position, beside the icon. This offset is in
        // raw pixels and is not scaled by density.
        canvas.drawText(text, rect.left + x + 35.0f,
                rect.top + y, mPaint);

       this.bounds = rect;
       this.rowPosition = position;
    }
}
