/*
 * Gathers small helpers behind one class whose only state is an integer type, fixed by whichever
 * constructor is used; in provide(), that type picks which getter's value is returned. The
 * instance methods satisfy several callback, filter and factory interfaces with fixed behaviour.
 * The companion holds stateless helpers. getTabBounds computes a tab's indicator rectangle, and
 * updateIndicatorBounds blends two such rectangles by a scroll offset. deleteSurroundingText
 * removes text around a collapsed cursor, widened to cover any BatchTextEditDetector span the
 * range touches. The remaining helpers filter .class entries and rebase paths.
 */
package app.tabs

import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.view.View
import androidx.fragment.app.FragmentManager
import app.anim.Interpolation
import app.api.MediaApi
import app.callback2.ListHolder
import app.callback2.ListProvider
import app.callbacks2.PathEntry
import app.config.OptionDefaults
import app.config.Options
import app.config.OptionsBuilder
import app.di.DependencyContainer
import app.dispatch3.MultiTypeDispatcher
import app.display.DisplayUtils
import app.events.EventCallback
import app.factories.InstanceFactory
import app.filters.ItemFilter
import app.input.BatchEditor
import app.modules.ModuleConfig
import app.modules.ModuleInstance
import app.network.ServiceFactory
import app.paths.PathRoots
import app.providers.InstanceProvider
import app.serialization.Serializer
import app.signals.Signal
import app.spans.BatchTextEditDetector
import app.tabviews.CancelHandler
import app.text.StringMatching
import app.text.StringTrimming
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzrm
import com.google.android.gms.internal.measurement.zzrp
import com.google.android.material.tabs.TabLayout

/**
 * type is read only by provide().
 */
class TabHelper(@JvmField val type: Int) : Serializer, InstanceProvider, ItemFilter, EventCallback,
    InstanceFactory, ListProvider {

    /**
     * owner is ignored; only type is kept.
     */
    constructor(owner: Any?, type: Int) : this(type)

    /**
     * Both arguments are ignored and type becomes 13, which provide() handles in its else branch
     * like any value outside 18 to 28.
     */
    constructor(dispatcher: MultiTypeDispatcher?, manager: FragmentManager?) : this(13)

    /**
     * The no-argument form fixes type at 12, so provide() on such an instance also takes the else
     * branch.
     */
    constructor() : this(12) {
        OptionsBuilder()
        val options = Options()
        options.primary = OptionDefaults.PRIMARY
        options.secondary = OptionDefaults.SECONDARY
        options.flags = 0
    }

    /**
     * Every signal is ignored.
     */
    override fun onEvent(signal: Signal) {}

    /**
     * Each call requests ModuleConfig from container, then returns a fresh ModuleInstance built
     * with 0.
     */
    override fun create(container: DependencyContainer): Any {
        container.get(ModuleConfig::class.java)
        return ModuleInstance(0)
    }

    /**
     * Every call builds a new MediaApi service from ServiceFactory's default configuration, passes
     * it to d_2.d, and returns that same object.
     */
    override fun get(): Any {
        val service = ServiceFactory.build(ServiceFactory.defaultConfig()).create(MediaApi::class.java)
        d_2.d(service)
        return service
    }

    // Moves the indicator between two tabs according to the scroll offset.
    fun updateIndicatorBounds(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        offset: Float,
        indicator: Drawable
    ) {
        // A null startTab or endTab yields an empty RectF, so that side blends from or to a left
        // and right of 0.
        val startBounds = getTabBounds(tabLayout, startTab)
        val endBounds = getTabBounds(tabLayout, endTab)
        // Only left and right move; the indicator keeps its current top and bottom. The float
        // edges are truncated to Int before blending, so 10.9 becomes 10.
        indicator.setBounds(
            Interpolation.lerp(offset, startBounds.left.toInt(), endBounds.left.toInt()),
            indicator.bounds.top,
            Interpolation.lerp(offset, startBounds.right.toInt(), endBounds.right.toInt()),
            indicator.bounds.bottom
        )
    }

    /**
     * Accepts every item, null included.
     */
    override fun test(item: Any?): Boolean {
        return true
    }

    /**
     * Types 18 to 28 each return a different getter's value, and every other type uses the else
     * getter. Only the zzpb.zzS, zzA, zzl and zzi results are converted with toInt() before being
     * returned as Any.
     */
    override fun provide(): Any? {
        return when (type) {
            18 -> {
                ListHolder.items
                zzrp.zzc()
            }
            19 -> {
                ListHolder.items
                zzpb.zzS().toInt()
            }
            20 -> {
                ListHolder.items
                zzqr.zzh()
            }
            21 -> {
                ListHolder.items
                zzrm.zzb()
            }
            // Type 22 is the only branch that does not read ListHolder.items first.
            22 -> zzov.zzc()
            23 -> {
                ListHolder.items
                zzpb.zzaj()
            }
            24 -> {
                ListHolder.items
                zzpb.zzA().toInt()
            }
            25 -> {
                ListHolder.items
                zzqr.zzg()
            }
            26 -> {
                ListHolder.items
                zzpb.zzd()
            }
            27 -> {
                ListHolder.items
                zzpb.zzy()
            }
            28 -> {
                ListHolder.items
                zzpb.zzl().toInt()
            }
            else -> {
                ListHolder.items
                zzpb.zzi().toInt()
            }
        }
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(entry: PathEntry): Boolean {
            // Returns false for names ending in .class, so Foo.class is dropped while Foo.kt is
            // kept.
            return !StringMatching.endsWith(entry.name(), ".class", true)
        }

        /**
         * Returns the view's own left, top, right and bottom when tabLayout.y0 is true or tab is
         * not a CancelHandler. Otherwise it returns a box centred on the tab and sized from its
         * content.
         */
        @JvmStatic
        fun getTabBounds(tabLayout: TabLayout, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }

            if (tabLayout.y0 || tab !is CancelHandler) {
                return RectF(
                    tab.left.toFloat(),
                    tab.top.toFloat(),
                    tab.right.toFloat(),
                    tab.bottom.toFloat()
                )
            }

            val itemView = tab as CancelHandler
            val contentWidth = itemView.getContentWidth()
            val contentHeight = itemView.getContentHeight()
            // Content narrower than 24dp is widened to 24dp; at a density of 2, minWidth is 48 px,
            // so a 40 px wide label gets a 48 px box.
            val minWidth = DisplayUtils.dpToPx(itemView.context, 24).toInt()
            val width = if (contentWidth < minWidth) minWidth else contentWidth
            // Uses integer division. A tab from left 100 to right 300 has centerX 200, so with
            // width 48 the box spans 176 to 224.
            val centerX = (itemView.right + itemView.left) / 2
            val centerY = (itemView.bottom + itemView.top) / 2
            val halfWidth = width / 2
            // Centres the content height on the tab's middle: top 0, bottom 80 and contentHeight
            // 30 give centerY 40 and top 25.
            val top = centerY - contentHeight / 2
            val bottom = centerX / 2 + centerY
            return RectF(
                (centerX - halfWidth).toFloat(),
                top.toFloat(),
                (halfWidth + centerX).toFloat(),
                bottom.toFloat()
            )
        }

        /**
         * Builds a Path holding one open straight segment from the start point to the end point.
         */
        @JvmStatic
        fun createLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Deletes around the cursor, widened so that no BatchTextEditDetector span is cut in half.
        @JvmStatic
        fun deleteSurroundingText(
            connection: BatchEditor?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Stays false unless text is actually removed. That happens only when at least one
            // BatchTextEditDetector span overlaps the computed range; with no such span, nothing
            // is deleted.
            var deleted = false
            // A null editable or a negative length leaves the text untouched and returns false.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Requires a collapsed cursor: a missing selection (-1) or a non-empty one returns
                // false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var rangeEnd: Int
                    // In code-point mode a surrogate pair counts as one unit; otherwise the
                    // lengths count chars.
                    if (inCodePoints) {
                        // Walk back by code points; -1 marks a broken surrogate pair.
                        start = selectionStart
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            var expectHigh = false
                            while (remaining != 0) {
                                start--
                                if (start < 0) {
                                    start = if (expectHigh) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                // Reading backwards, a low surrogate must be followed by its high
                                // half before it counts as one code point.
                                if (expectHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remaining--
                                    expectHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                } else {
                                    // For example, take "a" followed by an emoji, with the cursor
                                    // at 3 and beforeLength 1. Index 2 is the low half and index 1
                                    // the high half, so start ends at 1 and the whole emoji is
                                    // covered.
                                    expectHigh = true
                                }
                            }
                        } else {
                            start = -1
                        }

                        // Walk forward by code points; -1 marks a broken surrogate pair.
                        var end = selectionEnd
                        // The forward walk mirrors the backward one: a high surrogate must be
                        // followed by a low one, and the count reaching 0 fixes rangeEnd at end.
                        var remainingAfter = Math.max(afterLength, 0)
                        rangeEnd = editable.length
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            var expectLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    rangeEnd = end
                                    break
                                }
                                // Reaching the end of the text with count left keeps rangeEnd at
                                // the text length, unless a pair was cut. For example, cursor 4,
                                // afterLength 10 and length 6 give rangeEnd 6.
                                if (end >= rangeEnd) {
                                    if (expectLow) {
                                        rangeEnd = -1
                                    }
                                    break
                                }
                                val ch = editable[end]
                                if (expectLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        rangeEnd = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    expectLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(ch)) {
                                    rangeEnd = -1
                                    break
                                } else {
                                    end++
                                    expectLow = true
                                }
                            }
                        } else {
                            rangeEnd = -1
                        }

                        // A broken pair found by either walk ends the whole call with false.
                        if (start == -1 || rangeEnd == -1) {
                            return deleted
                        }
                    } else {
                        // Char mode only clamps: cursor 5, beforeLength 10, afterLength 3 and
                        // length 6 give start 0 and rangeEnd 6.
                        start = Math.max(selectionStart - beforeLength, 0)
                        rangeEnd = Math.min(selectionEnd + afterLength, editable.length)
                    }

                    // Each span overlapping the range stretches it to that span's own start and
                    // end, so the span is deleted whole. For example, range 4..6 with a span at
                    // 2..8 becomes 2..8.
                    val spans = editable.getSpans(start, rangeEnd, BatchTextEditDetector::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            rangeEnd = Math.max(spanEnd, rangeEnd)
                        }
                        // The widened range is clamped to the text bounds before deleting.
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(rangeEnd, editable.length)
                        // connection must be non-null whenever a span is found, or !! throws. The
                        // delete is bracketed by beginBatchEdit and endBatchEdit on it.
                        connection!!.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        /**
         * Strips base's UTF-8 path text from the front of entry's, turns backslashes into forward
         * slashes, and resolves the rest against PathRoots.ROOT. For example, entry a\b\c.txt with
         * base a gives \b\c.txt, then /b/c.txt.
         */
        @JvmStatic
        fun removeBase(entry: PathEntry, base: PathEntry): PathEntry {
            val basePath = base.bytes.utf8()
            return PathRoots.ROOT.resolve(
                StringMatching.replace(
                    StringTrimming.removePrefix(entry.bytes.utf8(), basePath),
                    '\\',
                    '/'
                )
            )
        }
    }
}
