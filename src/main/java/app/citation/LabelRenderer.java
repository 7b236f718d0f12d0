/*
 * Paints a coloured background band and a white label, with an optional icon, into a given
 * rectangle on a Canvas. The constructor only stores the text, icon, colour and slot. draw does
 * all the work on each call and then records the area and index it drew.
 */
package app.citation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class LabelRenderer {

    /**
     * Set by draw, not by the constructor; it holds the index passed to the most recent draw call.
     */
    public int index;
    public final Context context;
    public final String text;
    public final int iconRes;
    public final int color;
    public final ProjectSlot position;
    /**
     * Null until draw runs; after that it is the same RectF object passed as area, not a copy.
     */
    public RectF bounds;

    public LabelRenderer(Context context, String text, int iconRes, int color, ProjectSlot position) {
        this.text = text;
        this.iconRes = iconRes;
        this.color = color;
        this.position = position;
        this.context = context;
    }

    public final void draw(Canvas canvas, RectF area, int index, int direction) {
        Paint paint = new Paint();
        paint.setColor(this.color);
        // Any direction other than 1 fills from x 0 to area.right (left plus width); direction 1
        // fills to the full canvas width.
        if (direction != 1) {
            float top = (int) area.top;
            float left = area.left;
            float width = area.width();
            canvas.drawRect(0.0F, top, left + width, area.bottom, paint);
        } else {
            canvas.drawRect(0.0F, (int) area.top, canvas.getWidth(), (int) area.bottom, paint);
        }

        paint.setColor(Color.WHITE);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(12.0F * scaledDensity);

        Rect textBounds = new Rect();
        float height = area.height();
        float width = area.width();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        // Centres the text inside the area's width and height, relative to the area; for example,
        // width 300 with text bounds width 60 and left 2 gives textX 150 - 30 - 2 = 118.
        float textX = width / 2.0F - textBounds.width() / 2.0F - textBounds.left;
        float textY = textBounds.height() / 2.0F + height / 2.0F - textBounds.bottom;
        // Only a positive resource id draws an icon; the icon is tinted, rasterised at its
        // intrinsic size and vertically centred in the area.
        if (iconRes > 0) {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.context, iconRes);
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, -1);
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(bitmapCanvas);
            float bitmapHeight = bitmap.getHeight();
            // The icon sits a third of the way to the centred text start; with textX 118 it lands
            // about 39.3 px right of area.left.
            float iconX = textX / 3.0F + area.left;
            float iconY = area.height() / 2.0F + area.top - bitmapHeight / 2.0F;
            canvas.drawBitmap(bitmap, iconX, iconY, paint);
        }

        // The text is always shifted 35 px right of its centred position, with or without an icon;
        // textX 118 puts it at area.left + 153.
        canvas.drawText(this.text, area.left + textX + 35.0F, area.top + textY, paint);
        this.bounds = area;
        this.index = index;
    }
}
