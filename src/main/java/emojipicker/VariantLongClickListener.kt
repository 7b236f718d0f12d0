/*
 * On a long press of an emoji image, opens a popup row with the base emoji followed by its
 * variants, centred over the pressed view and placed just above it. The popup state sits on the
 * object reached through the view's listener. Any window held in that object's d is dismissed
 * first, and the new window is stored there. The press is always reported as handled, even when
 * the view has no listener and nothing opens.
 */
package emojipicker

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.adapters.ManualAssistanceActionListener
import app.calendar2.EmojiCallbackHolder
import app.callback.DispatchRunnable
import app.util4.AppUtils
import com.vanniktech.emoji.internal.EmojiImageView

class VariantLongClickListener(
    @JvmField val emojiImageView: EmojiImageView,
    @JvmField val emoji: b9.a_2,
    @JvmField val variants: List<b9.a_2>
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val defaultPosition = EmojiImageView.h0
        val imageView = emojiImageView
        val baseEmoji = emoji
        val emojiVariants = variants
        val longClickListener = imageView.f
        if (longClickListener != null) {
            val variantPopup = ((longClickListener as EmojiCallbackHolder).target as a9.m_2).f
            val popup = variantPopup.d as PopupWindow?
            popup?.dismiss()
            variantPopup.d = null
            val context = imageView.getContext()
            val width = imageView.getWidth()
            val popupView = View.inflate(context, 2131558818, null)
            val group = popupView.findViewById<LinearLayout>(2131362596)
            val inflater = LayoutInflater.from(context)
            // The base emoji is shown first, followed by its variants.
            for (variant in N9.l_2.a0(G.d_2.l(baseEmoji), emojiVariants) as ArrayList<b9.a_2>) {
                val variantView = inflater.inflate(2131558814, group, false) as ImageView
                val params = variantView.getLayoutParams() as ViewGroup.MarginLayoutParams
                // The margin is 2 dp in pixels plus 0.5 before rounding; at density 3 that gives
                // 6.5 before rounding.
                val margin = AppUtils.roundFloatToInt(
                    TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics()) + 0.5f
                )
                // Each item takes the pressed view's width, so the variants match its size.
                params.width = width
                params.setMargins(margin, margin, margin, margin)
                val emojiMap = a9.c_2.a
                variantView.setImageDrawable((AppUtils.getDefaultInstance() as b9.b_2).b(variant, context))
                variantView.setOnClickListener(ManualAssistanceActionListener(variantPopup, imageView, variant, 8))
                group.addView(variantView)
            }
            // Unspecified specs give the popup's natural size, which the position maths below
            // needs before showing.
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0)
            )
            val location = IntArray(2)
            imageView.getLocationOnScreen(location)
            val locationX = location[0]
            val locationY = location[1]
            val point = Point(locationX, locationY)
            // x is the screen left plus half the view width minus half the popup width, and y is
            // the screen top minus the popup height. For example, a view at (100, 500), 60 wide,
            // with a 200×80 popup gives x = 100 − 100 + 30 = 30 and y = 420.
            val left = point.x - popupView.getMeasuredWidth() / 2
            val centeredX = imageView.getWidth() / 2 + left
            val top = point.y - popupView.getMeasuredHeight()
            val popupPoint = Point(centeredX, top)
            // Both sizes are WRAP_CONTENT, matching the measured content.
            val window = PopupWindow(popupView, -2, -2)
            window.setFocusable(true)
            window.setOutsideTouchable(true)
            // Mode 2 is INPUT_METHOD_NOT_NEEDED, so the focusable popup doesn't raise the
            // keyboard.
            window.setInputMethodMode(2)
            val resources = context.getResources()
            window.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            val x = popupPoint.x
            val y = popupPoint.y
            // Gravity 0 makes x and y offsets on the screen, shown in the window of the view held
            // in variantPopup.b.
            window.showAtLocation(variantPopup.b as View, 0, x, y)
            window.getContentView().post(DispatchRunnable(6, window, popupPoint))
            variantPopup.d = window
            // Keeps the parent from intercepting the rest of this gesture, so a scrolling parent
            // doesn't take the touch while the popup opens.
            imageView.getParent().requestDisallowInterceptTouchEvent(true)
        }
        return true
    }
}
