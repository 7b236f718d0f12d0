package app.core3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import debit.ui.SwipeAction;

/**
 * One button revealed beside a swiped list row: a coloured box with an icon over a caption. draw
 * remembers where it was drawn (bounds) and for which row (position), so a tap at (x, y) can be
 * matched to it and its action run.
 */
public class SwipeButton {
    public final String kind;
    public final String text;
    public final int iconRes;
    public final int color;
    public final int textColor;
    public final SwipeAction action;
    public RectF bounds;
    public int position;
    private final Context context;

    public SwipeButton(Context context, String kind, String text, int iconRes, int color, int textColor, SwipeAction action) {
        this.context = context;
        this.kind = kind;
        this.text = text;
        this.iconRes = iconRes;
        this.color = color;
        this.textColor = textColor;
        this.action = action;
    }

    /** Draws the button into rect for the row at position; side 1 is the left, 2 the right edge. */
    public void draw(Canvas canvas, RectF rect, int position, int side) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRect(rect, paint);

        float density = context.getResources().getDisplayMetrics().density;
        float textSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        float iconSize = 24 * density;
        float gap = 4 * density;
        float contentHeight = iconSize + gap + textSize;
        float top = rect.centerY() - contentHeight / 2;
        Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        if (icon != null && Math.abs(rect.width()) >= iconSize) {
            int left = (int) (rect.centerX() - iconSize / 2);
            icon.setBounds(new Rect(left, (int) top, (int) (left + iconSize), (int) (top + iconSize)));
            icon.mutate().setTint(textColor);
            icon.draw(canvas);
        }
        if (text != null) {
            String caption = text;
            float width = Math.abs(rect.width()) - 2 * gap;
            while (caption.length() > 1 && paint.measureText(caption) > width) {
                caption = caption.substring(0, caption.length() - 1);
            }
            canvas.drawText(caption, rect.centerX(), top + iconSize + gap + textSize, paint);
        }
        this.bounds = new RectF(Math.min(rect.left, rect.right), rect.top, Math.max(rect.left, rect.right), rect.bottom);
        this.position = position;
    }
}
