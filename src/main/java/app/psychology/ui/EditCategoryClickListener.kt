/*
 * Handles clicks on the category editing screen, with the branch chosen by the mode given at
 * construction. Mode 0 builds and shows a color-picker dialog seeded with the category's current
 * hex color. One TaggedHolder ties the picker, a lightness slider and an alpha slider together,
 * and the same holder goes to the confirm listener. Mode 1 validates the typed name, shows the
 * progress dialog and posts the category id, name, color text, user and device data to the save
 * endpoint. The response is checked with RequestResultMapper.DEFAULT_CHECK before the callback
 * sees it. Any other mode finishes the activity.
 */
package app.psychology.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.callbacks.MultiCallback
import app.chat.listeners.MultiTextWatcher
import app.colorpicker.ColorPickerConfirmListener
import app.colorpicker.slider.AlphaSlider
import app.colorpicker.slider.LightnessSlider
import app.colorpicker.view.ColorPickerStyleable
import app.colorpicker.view.ColorPickerView
import app.core3.ApiClient
import app.graphics.FormatUtils
import app.core.TaggedHolder
import app.observers.CallbackObserver
import schedulers.SchedulerProvider
import urls.UrlBuilder
import app.ui.compat.DialogBuilder
import pe.telbevio.R
import app.vision.detector.RendererFactory
import pe.telbevio.modules.expedients.psychology.adm.EditCategory
import pe.telbevio.modules.http.header.CategoryHeader

/**
 * mode picks the branch in onClick: 0 opens the color dialog, 1 saves, and anything else closes
 * the screen. category is the activity whose views, resources and fields every branch reads.
 */
internal class EditCategoryClickListener(private val category: EditCategory, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when( mode ) {

            0 -> {
                // Starts at 0, so a string that parseHexColor rejects leaves swatch 0 as 0 instead
                // of aborting the dialog. The catch swallows any exception from the parse.
                var color = 0
                try {
                    color = EditCategory.parseHexColor(category.color)
                } catch (ex: Exception) {
                    // Keep the default color
                }
                // Holds the picker in first, the lightness slider in second and the alpha slider
                // in third. The same holder is handed to ColorPickerConfirmListener, so that
                // listener is given all three views.
                val viewHolder3 = TaggedHolder(1, false)
                // Five swatch slots, matching the five colorSlots the picker gets. All stay null
                // except slot 0, which takes the parsed color further down.
                val swatches = arrayOf(null as Int?, null as Int?, null as Int?, null as Int?, null as Int?)

                // Custom layout parameters
                val horizontalPadding = (0.5f + category.resources.getDimension(R.dimen.section_padding_top)).toInt()
                // Adding 0.5f before toInt rounds the dimension to the nearest pixel instead of
                // truncating it, so 15.6 becomes 16 rather than 15. The horizontal padding above
                // is rounded the same way.
                val topPadding = (0.5f + category.resources.getDimension(R.dimen.section_padding)).toInt()
                val builder = DialogBuilder(category, 0)
                val layout = LinearLayout(category)
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER_HORIZONTAL
                layout.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)

                // Add color picker
                val pickerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
                // A height of zero with weight 1 lets the picker take whatever vertical space is
                // left once the two sliders are added below it.
                pickerParams.weight = 1f
                val colorPicker = ColorPickerView(category)
                colorPicker.density = 8
                colorPicker.widthRatio = 1.0f
                colorPicker.heightRatio = 1.0f
                // Placeholder slots and slot 0 until the real swatches are assigned, after the
                // dialog buttons are set.
                colorPicker.colorSlots = arrayOf(null, null, null, null, null)
                colorPicker.selectedSlot = 0

                // Style picker
                val borderPaintHolder3 = FormatUtils.createPaintHolder()
                (borderPaintHolder3.target as Paint).setColor(Color.TRANSPARENT)
                // The border and fill paints are made transparent before they are handed to the
                // picker.
                colorPicker.borderPaint = borderPaintHolder3.target as Paint
                val fillPaint3 = FormatUtils.createPaintHolder()
                (fillPaint3.target as Paint).setColor(Color.TRANSPARENT)
                colorPicker.fillPaint = fillPaint3.target as Paint
                colorPicker.highlightPaint = FormatUtils.createPaintHolder().target as Paint
                // New lists for listeners and decorators. decorators is read back at once so a
                // decorator can be added to it later in this branch.
                colorPicker.colorChangeListeners = ArrayList()
                colorPicker.decorators = ArrayList()
                val decorators = colorPicker.decorators
                colorPicker.textWatcher = MultiTextWatcher(colorPicker, 2)

                // Apply the attributes set in XML
                val array = category.obtainStyledAttributes(  null, ColorPickerStyleable.ATTRS)
                // The attribute set is null, so values come only from the theme or from these
                // fallbacks: density 10, initial color white, row count -1 and renderer id 0.
                colorPicker.density = array.getInt(3, 10)
                colorPicker.initialColor = array.getInt(4, Color.WHITE)
                colorPicker.rowCount = array.getInt(10, -1)
                val rendererId = array.getInt(12, 0)
                // An attribute value of 1 maps to renderer 2; any other value maps to renderer 1.
                val renderer = RendererFactory.getRenderer(if (rendererId == 1) 2 else 1)
                colorPicker.rendererResId = array.getResourceId(1, 0)
                colorPicker.styleResId = array.getResourceId(6, 0)
                colorPicker.setRenderer(renderer)
                colorPicker.setDensity(colorPicker.density)
                colorPicker.selectColor(colorPicker.initialColor, true)
                // Recycled only after every attribute has been read, because the TypedArray must
                // not be read once it is recycled.
                array.recycle()
                viewHolder3.first = colorPicker
                layout.addView(colorPicker, pickerParams)
                builder.setView(layout)
                val dialogParams = builder.params
                dialogParams.title = "Seleccionar color"
                var selectedIndex = 0
                // Slot 0 takes the parsed category color, or 0 if parsing failed. The other four
                // slots stay null.
                swatches[0] = color
                // Overrides the renderer and density taken from the attributes with renderer 1 and
                // density 12, so the attribute values only matter until this point.
                colorPicker.setRenderer(RendererFactory.getRenderer(1))
                colorPicker.setDensity(12)
                decorators.add(CalendarPickerDialog())
                // On confirm, the listener receives the holder with the three views and an
                // ActionRunnable built with mode 0 for this activity.
                val backCallback1 = ActionRunnable( category, 0)
                val colorPickerListener1 = ColorPickerConfirmListener(viewHolder3, backCallback1)
                dialogParams.positiveText = "ACEPTAR"
                dialogParams.positiveListener = colorPickerListener1
                val dismissListener6 = ShowHandler( 0)
                dialogParams.negativeText = "CANCELAR"
                dialogParams.negativeListener = dismissListener6

                // Select the middle of the filled swatches
                var filled = 0
                // Counts the leading non-null swatches and points selectedIndex at the middle one.
                // With only slot 0 filled, filled ends at 1 and selectedIndex is 1 / 2 = 0; with
                // three filled it would be 1. The bound of 5 keeps the index inside the array.
                while (filled < 5 && swatches[filled] != null) {
                    filled++
                    selectedIndex = filled / 2
                }
                colorPicker.colorSlots = swatches
                colorPicker.selectedSlot = selectedIndex
                // Falls back to white only when the chosen slot is null, which the loop above
                // rules out here.
                colorPicker.selectColor(swatches[selectedIndex] ?: Color.WHITE, true)
                colorPicker.setShowBorder(true)

                // The slider height is rounded to the nearest pixel with the same 0.5f step used
                // for the padding.
                val sliderHeight = (0.5f + dialogParams.context.resources.getDimension(R.dimen.slider_thickness)).toInt()
                val lightnessParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sliderHeight)

                // Lightness slider
                val lightnessSlider = LightnessSlider(dialogParams.context)
                lightnessSlider.trackPaint = FormatUtils.createPaintHolder().target as Paint
                lightnessSlider.borderPaint = FormatUtils.createPaintHolder().target as Paint
                // The indicator paint uses PorterDuff CLEAR, so whatever it draws erases the
                // pixels beneath instead of painting white.
                val indicatorPaintHolder4 = FormatUtils.createPaintHolder()
                (indicatorPaintHolder4.target as Paint).setColor(Color.WHITE)
                (indicatorPaintHolder4.target as Paint).setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                lightnessSlider.indicatorPaint = indicatorPaintHolder4.target as Paint
                viewHolder3.second = lightnessSlider
                lightnessSlider.setLayoutParams(lightnessParams)
                // Added after the picker, so the lightness slider sits below it in the vertical
                // layout.
                layout.addView(viewHolder3.second as View)
                // The slider is linked to the picker first and then seeded with the swatch color.
                // The !! holds because the slot at selectedIndex was filled above.
                colorPicker.setLightnessSlider(viewHolder3.second as LightnessSlider)
                (viewHolder3.second as LightnessSlider).setColor(swatches[selectedIndex]!!)
                (viewHolder3.second as LightnessSlider).setShowBorder(true)

                val sliderHeight2 = (0.5f + dialogParams.context.resources.getDimension(R.dimen.slider_thickness)).toInt()
                val alphaParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sliderHeight2)

                // Alpha slider
                val alphaSlider = AlphaSlider(dialogParams.context)
                alphaSlider.trackPaint = FormatUtils.createPaintHolder().target as Paint
                alphaSlider.borderPaint = FormatUtils.createPaintHolder().target as Paint
                alphaSlider.checkerPaint = FormatUtils.createPaintHolder().target as Paint
                val indicatorPaintHolder5 = FormatUtils.createPaintHolder()
                (indicatorPaintHolder5.target as Paint).setColor(Color.WHITE)
                (indicatorPaintHolder5.target as Paint).setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                alphaSlider.indicatorPaint = indicatorPaintHolder5.target as Paint
                alphaSlider.overlayPaint = FormatUtils.createPaintHolder().target as Paint
                viewHolder3.third = alphaSlider
                alphaSlider.setLayoutParams(alphaParams)
                // Added last, so the alpha slider sits at the bottom of the dialog.
                layout.addView(viewHolder3.third as View)
                colorPicker.setAlphaSlider(viewHolder3.third as AlphaSlider)
                (viewHolder3.third as AlphaSlider).setColor(swatches[selectedIndex]!!)
                (viewHolder3.third as AlphaSlider).setShowBorder(true)
                // The dialog is created only after every view, title and button listener has been
                // set on the builder and its params.
                builder.create().show()
            }

            1 -> {
                // The name is trimmed, so a name made only of spaces counts as empty and shows the
                // toast instead of sending a request.
                val categoryName = category.binding.nameInput.text.toString().trim()
                if (categoryName.isEmpty()) {
                    Toast.makeText(
                        category.binding.root.context,
                        "Por favor ingrese la categoría.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {

                    // Retrieve the system data
                    val systemKeyValue = category.systemData
                    // The device key is built from the model, the separator "|" and the OS
                    // version. The device data is read from systemData on the activity.
                    val systemKey = UrlBuilder.joinParts(systemKeyValue.model, "|", systemKeyValue.osVersion)
                    // Shows the progress dialog only if it is not already visible, so repeated
                    // taps do not call show again.
                    if (!category.mProgress.isShowing) category.mProgress.show()
                    val controller = category.controller
                    val categoryId = category.categoryId
                    // The color is sent as whatever text the color field holds; this branch does
                    // not validate it.
                    val color = category.binding.colorInput.text.toString()
                    val callback = MultiCallback(category, 17)
                    val preferences = controller.preferences
                    val url = UrlBuilder.join(preferences.baseUrl, "/Alumnos/ExpedientePsicologico/Guardar_Categoria")
                    val userCode = preferences.userCode
                    val idPerEnc = preferences.idPerEnc
                    val token = preferences.token
                    val header = CategoryHeader(categoryId, categoryName, color, userCode, systemKey, idPerEnc, token)
                    Log.d("header", url)
                    // The request runs on the io scheduler and delivers on the UI scheduler.
                    // DEFAULT_CHECK turns an unapproved response into an AppException, so the
                    // observer gets either true or that error.
                    ApiClient.getSchoolService(controller.context)
                        .saveCategory(url, header)
                        .flatMap(RequestResultMapper.DEFAULT_CHECK)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(SchedulerProvider.uiScheduler())
                        .subscribe(CallbackObserver(callback, 26))
                } }

            else -> {
                // Any mode other than 0 or 1 closes the activity.
                category.finish()
            }
        }
    }
}
