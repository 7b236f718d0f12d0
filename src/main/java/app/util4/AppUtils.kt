/*
 * Collects static helpers for several jobs. It pushes argument slots into an ArgumentFrame,
 * highlights one card among several by alpha or theme colour, and resolves theme colours and light
 * or dark tones. It also serializes key/value data to a compact binary form and response headers
 * to a line-based text form, and gates platform logging. Each serializer has a paired reader:
 * writeValue and readValue share the type codes 0 to 14, and writeHeaders and readHeaders share
 * one line layout. The companion field logLevel is the one piece of mutable shared state here;
 * every warn, debug and error call reads it through isLoggable. Card highlighting resolves its
 * colours through resolveColor, so the theme attributes it names must resolve to a colour or fall
 * back to black.
 */
package app.util4

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import pe.telbevio.R
import app.args.ArgumentFrame
import app.callbacks2.DataReader
import app.callbacks2.DataWriter
import app.colors.ColorMath
import androidx.core.content.ContextCompat
import app.core.DataHolder
import app.core.Logger2
import app.core.TagHolder
import app.core2.CoroutineStates
import app.core2.Failure
import app.coroutine.CoroutineMarkers
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.CompositeException
import app.format.FormatUtils
import app.packing.PackedColor
import app.palette.ColorItem
import app.runtime.Asserts
import app.scope.Coroutine
import app.serialization.EmojiCatalog
import app.serialization.EmojiProvider
import app.ui3.CardGridBinding
import app.ui3.MainScreenBinding
import app.util5.Headers2
import app.util5.ResponseHeaders
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.common.internal.Preconditions
import enumentry.EnumEntryList
import maps.delegate.DrawableLoader
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Abstract base whose only instance member is the two-argument callback below; everything else
 * lives in the companion and needs no instance.
 */
@Suppress("NOTHING_TO_INLINE", "RedundantSuppression", "KotlinConstantConditions", "UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED", "UNNECESSARY_SAFE_CALL", "HasPlatformType", "INACCESSIBLE_TYPE", "NOT_NULL_ASSERTION_ON_CALLABLE_REFERENCE", "RemoveSingleExpressionStringTemplate", "ReplaceCallWithBinaryOperator", "PrivatePropertyName", "PropertyName", "RedundantIf", "RedundantLabel", "RedundantValueArgumentNames", "DuplicatedCode", "SameParameterValue")
public abstract class AppUtils public constructor() {
    /**
     * Subclasses supply this two-argument callback; none of the companion helpers in this class
     * call it.
     */
    public abstract fun accept(first: Any?, second: Any?)

    public companion object {
        // Minimum android.util.Log priority that isLoggable lets through regardless of the
        // platform's per-tag setting. The default 3 equals Log.DEBUG, so DEBUG, INFO, WARN and
        // ERROR pass while VERBOSE (2) depends on the tag setting.
        @JvmField
        public var logLevel: Int = 3

        // Marks int argument index as pushed in intMask and stores the value. Because the mask is
        // an Int and shl uses only the low five bits of the shift, index must stay in 0..31 for
        // each argument to keep its own bit.
        @JvmStatic
        public fun ArgumentFrame.pushIntArgument(index: Int, value: Int) {
            // A second push to the same index is reported through Asserts.fail, using the
            // signature's name for that argument in the message.
            if (intMask and (1 shl index) != 0) {
                Asserts.fail("Already pushed argument ${this.signature.intName(index)}")
            }
            intMask = intMask or (1 shl index)
            // Int arguments sit in a window of intCount slots that ends just before intBase. For
            // example, with intBase 10, intCount 3 and index 1, the value lands in intValues[8].
            intValues[intBase - this.signature.intCount + index] = value
        }

        // Same scheme as pushIntArgument, but for object arguments, with their own mask, value
        // array, base and count.
        @JvmStatic
        public fun ArgumentFrame.pushObjectArgument(index: Int, value: Any?) {
            if (objectMask and (1 shl index) != 0) {
                Asserts.fail("Already pushed argument ${this.signature.objectName(index)}")
            }
            objectMask = objectMask or (1 shl index)
            // Slot is objectBase - objectCount + index. For objectBase 4, objectCount 2 and index
            // 0, the value lands in objectValues[2].
            objectValues[objectBase - this.signature.objectCount + index] = value
        }

        // Dims all five cards to half alpha, then raises only the selected one to full alpha, so
        // exactly one card stands out after each call.
        @JvmStatic
        public fun setSelectedAlpha(binding: CardGridBinding, selectedIndex: Int) {
            binding.cardSecondary.setAlpha(0.5f)
            binding.cardPrimary.setAlpha(0.5f)
            binding.cardSeptenary.setAlpha(0.5f)
            binding.cardSenary.setAlpha(0.5f)
            binding.cardTertiary.setAlpha(0.5f)
            // The mapping does not follow the field names: index 0 is cardSecondary, 1
            // cardPrimary, 2 cardSeptenary, 3 cardSenary. Any other value, including negatives and
            // 4 or more, selects cardTertiary.
            when (selectedIndex) {
                0 -> binding.cardSecondary.setAlpha(1f)
                1 -> binding.cardPrimary.setAlpha(1f)
                2 -> binding.cardSeptenary.setAlpha(1f)
                3 -> binding.cardSenary.setAlpha(1f)
                else -> binding.cardTertiary.setAlpha(1f)
            }
        }

        // Behaves the same as setSelectedAlpha, with the same index-to-card mapping and the same
        // fallback to cardTertiary.
        @JvmStatic
        public fun applyAlphaSelection(binding: CardGridBinding, selectedIndex: Int) {
            binding.cardSecondary.setAlpha(0.5f)
            binding.cardPrimary.setAlpha(0.5f)
            binding.cardSeptenary.setAlpha(0.5f)
            binding.cardSenary.setAlpha(0.5f)
            binding.cardTertiary.setAlpha(0.5f)
            when (selectedIndex) {
                0 -> binding.cardSecondary.setAlpha(1f)
                1 -> binding.cardPrimary.setAlpha(1f)
                2 -> binding.cardSeptenary.setAlpha(1f)
                3 -> binding.cardSenary.setAlpha(1f)
                else -> binding.cardTertiary.setAlpha(1f)
            }
        }

        /** The same for the bottom menu of a child's screen. */
        @JvmStatic
        public fun setCardColorsForIndex(binding: menus.BottomMenuBinding, index: Int) = setCardColorsForIndex(binding.menu, index)

        // Resets all ten cards of the main screen to the base colour, then paints the card for
        // index with the contrast colour and shows its text. Text views of other cards keep
        // whatever visibility they already had, because this method never hides them.
        @JvmStatic
        public fun setCardColorsForIndex(binding: MainScreenBinding, index: Int) {
            val context = binding.rootLayout.context
            // The base colour comes from the OverrideDialogStyle theme attribute; black is used if
            // the attribute does not resolve.
            val baseColor = resolveColor(context, R.attr.OverrideDialogStyle, Color.BLACK)

            (binding.dividerBottom as CardView).setCardBackgroundColor(baseColor)
            binding.cardLeft.setCardBackgroundColor(baseColor)
            (binding.dividerStart as CardView).setCardBackgroundColor(baseColor)
            binding.cardRight.setCardBackgroundColor(baseColor)
            (binding.dividerEnd as CardView).setCardBackgroundColor(baseColor)
            (binding.swipeRefresh as CardView).setCardBackgroundColor(baseColor)
            (binding.refreshContainer as CardView).setCardBackgroundColor(baseColor)
            binding.cardExtra.setCardBackgroundColor(baseColor)
            (binding.dividerTop as CardView).setCardBackgroundColor(baseColor)
            binding.cardCenter.setCardBackgroundColor(baseColor)

            // Indices are not in layout order: 2 pairs timeText with cardRight, and 3 pairs
            // subtitleText with cardLeft. Any index outside 0..9 leaves every card in the base
            // colour and changes no text.
            when (index) {
                0 -> applyCardTheme(context, binding.titleText, binding.dividerBottom as CardView)
                1 -> applyCardTheme(context, binding.dateText, binding.dividerStart as CardView)
                2 -> applyCardTheme(context, binding.timeText, binding.cardRight)
                3 -> applyCardTheme(context, binding.subtitleText, binding.cardLeft)
                4 -> applyCardTheme(context, binding.statusText, binding.swipeRefresh as CardView)
                5 -> applyCardTheme(context, binding.authorText, binding.refreshContainer as CardView)
                6 -> applyCardTheme(context, binding.priceText, binding.dividerEnd as CardView)
                7 -> applyCardTheme(context, binding.descriptionText, binding.dividerTop as CardView)
                8 -> applyCardTheme(context, binding.ratingText, binding.cardExtra)
                9 -> applyCardTheme(context, binding.countText, binding.cardCenter)
            }
        }


        // Does the same job for a layout holding three cards found by id. The layout must contain
        // cardView1 to cardView3 and textView1 to textView3.
        @JvmStatic
        public fun setCardColorsForLayout(context: FragmentActivity, layoutRoot: RelativeLayout, index: Int) {
            val cardView1 = layoutRoot.findViewById<CardView>(R.id.cardView1)
            val cardView2 = layoutRoot.findViewById<CardView>(R.id.cardView2)
            val cardView3 = layoutRoot.findViewById<CardView>(R.id.cardView3)

            val textView1 = layoutRoot.findViewById<TextView>(R.id.textView1)
            val textView2 = layoutRoot.findViewById<TextView>(R.id.textView2)
            val textView3 = layoutRoot.findViewById<TextView>(R.id.textView3)

            val baseColor = resolveColor(context, R.attr.OverrideDialogStyle, Color.BLACK)
            cardView1.setCardBackgroundColor(baseColor)
            cardView2.setCardBackgroundColor(baseColor)
            cardView3.setCardBackgroundColor(baseColor)

            // Indices here are 1-based. Index 0, or any value other than 1 to 3, leaves all three
            // cards in the base colour.
            when (index) {
                1 -> applyCardTheme(context, textView1, cardView1)
                2 -> applyCardTheme(context, textView2, cardView2)
                3 -> applyCardTheme(context, textView3, cardView3)
            }
        }

        // Starts block on receiver without a dispatcher hop and returns either the suspension
        // marker or the block's finished value. The result passes through this Coroutine's decide
        // step before it is returned.
        @JvmStatic
        public fun <R : Any?, T : Any?> Coroutine<R>.invokeSuspendSafely(receiver: T, block: suspend T.() -> R): Any? {
            // An exception thrown while starting the block is caught and turned into a Failure
            // result. It is then handled below like any other completed result instead of escaping
            // here.
            val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, this@invokeSuspendSafely) }
                .getOrElse { exception -> Failure(false, exception) }

            return result.let { coroutineResult ->
                when (coroutineResult) {
                    // When the block has actually suspended, the marker is passed straight up, so
                    // the caller suspends too.
                    CoroutineMarkers.COROUTINE_SUSPENDED -> CoroutineMarkers.COROUTINE_SUSPENDED
                    else -> decide(coroutineResult).let { state ->
                        when (state) {
                            // When decide reports UNDECIDED, the caller is also told to suspend.
                            CoroutineStates.UNDECIDED -> CoroutineMarkers.COROUTINE_SUSPENDED
                            else -> {
                                // Only a decided result reaches this point. unregister runs first;
                                // then a Failure is rethrown as its exception, and any other state
                                // is unboxed into the plain value.
                                unregister()
                                if (state is Failure) throw state.exception
                                CoroutineStates.unbox(state)
                            }
                        }
                    }
                }
            }
        }

        // Layout: a 16-bit tag, a 16-bit version 1, an Int entry count, then for each entry the
        // bytes that writeValue produces. On an IOException the method returns an empty array
        // instead of throwing.
        @JvmStatic
        public fun dataToByteArray(data: DataHolder): ByteArray {
            val buffer = ByteArrayOutputStream()
            try {
                DataOutputStream(buffer).use { output ->
                    // Data format tag
                    output.writeShort(0xABEF)
                    // Data format version
                    output.writeShort(1)
                    // The count is written before the entries, so a reader knows how many
                    // type/value/key records follow.
                    output.writeInt(data.values.size)
                    for ((key, value) in data.values) {
                        writeValue(output, key, value)
                    }
                    output.flush()
                    // The limit is 10240 bytes for the whole stream, header included. Exceeding it
                    // makes check throw IllegalStateException, which the catch below does not
                    // handle, so the error reaches the caller.
                    val maxDataBytes = 10240
                    check(output.size() <= maxDataBytes) { "Data cannot occupy more than $maxDataBytes bytes when serialized" }
                    // Returning inside use closes the DataOutputStream first; the bytes are
                    // already in buffer because of the flush above.
                    return buffer.toByteArray()
                }
            } catch (e: IOException) {
                // writeUTF throws UTFDataFormatException, an IOException, for a string longer than
                // 65535 encoded bytes. That case lands here and ends in an empty result.
                Logger2.get().error(TagHolder.TAG, "Error in Data#toByteArray: ", e)
            }
            return ByteArray(0)
        }

        // Writes one record: a type byte, then the value's bytes, then the key as a UTF string.
        // For example, Int 7 under key "a" becomes 03, 00 00 00 07, then 00 01 61.
        @JvmStatic
        @Throws(IOException::class)
        public fun writeValue(output: DataOutputStream, key: String, value: Any?) {
            // Null needs only its type byte 0 and no payload.
            if (value == null) {
                output.writeByte(0)
            } else if (value is Boolean) {
                output.writeByte(1)
                output.writeBoolean(value)
            } else if (value is Byte) {
                output.writeByte(2)
                output.writeByte(value.toInt())
            } else if (value is Int) {
                output.writeByte(3)
                output.writeInt(value)
            } else if (value is Long) {
                output.writeByte(4)
                output.writeLong(value)
            } else if (value is Float) {
                output.writeByte(5)
                output.writeFloat(value)
            } else if (value is Double) {
                output.writeByte(6)
                output.writeDouble(value)
            } else if (value is String) {
                output.writeByte(7)
                output.writeUTF(value)
            } else if (value is Array<*>) {
                val arrayClass = value::class
                // Only boxed object arrays with these exact element classes are accepted.
                // Primitive arrays such as IntArray are not Array<*>, so they reach the final else
                // and throw.
                val typeOrdinal = when (arrayClass) {
                    Array<Boolean>::class -> 8
                    Array<Byte>::class -> 9
                    Array<Int>::class -> 10
                    Array<Long>::class -> 11
                    Array<Float>::class -> 12
                    Array<Double>::class -> 13
                    Array<String>::class -> 14
                    else -> throw IllegalArgumentException("Unsupported value type ${value::class.qualifiedName}")
                }

                output.writeByte(typeOrdinal)
                output.writeInt(value.size)
                // Each array is written as its length followed by that many elements.
                for (entry in value) {
                    when (typeOrdinal) {
                        // A null element in a boolean or numeric array is written as false or
                        // zero, so readValue gives back that default rather than null.
                        8 -> output.writeBoolean(entry as? Boolean ?: false)
                        9 -> output.writeByte((entry as? Byte)?.toInt() ?: 0)
                        10 -> output.writeInt(entry as? Int ?: 0)
                        11 -> output.writeLong(entry as? Long ?: 0L)
                        12 -> output.writeFloat(entry as? Float ?: 0f)
                        13 -> output.writeDouble(entry as? Double ?: 0.0)
                        // Type 14 is the only array type that keeps nulls: readValue maps this
                        // exact marker string back to null.
                        14 -> {
                            // Null strings are stored as a sentinel value
                            val entryValue = entry as? String ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                            output.writeUTF(entryValue)
                        }
                    }
                }
            } else {
                // Unsupported type
                throw IllegalArgumentException("Unsupported value type ${value::class.simpleName}")
            }
            // The key comes after the value, so a reader must read the value first and the key
            // last.
            output.writeUTF(key)
        }

        // Both warn overloads go to Log.w only when isLoggable passes for WARN; debug and error
        // below follow the same rule at their own level.
        @JvmStatic
        public fun warn(tag: String?, msg: String?) {
            if (isLoggable(Log.WARN, tag)) android.util.Log.w(tag, msg)
        }

        @JvmStatic
        public fun warn(tag: String?, msg: String?, tr: Throwable?) {
            if (isLoggable(Log.WARN, tag)) android.util.Log.w(tag, msg, tr)
        }

        // Writes the status code, the sent time and the received time on one line each. Then it
        // writes the total number of header lines and one "name:value" line per value, in the
        // layout readHeaders expects.
        @JvmStatic
        public fun writeHeaders(responseHeaders: ResponseHeaders, writer: DataWriter) {
            writer.writeDecimal(responseHeaders.code.toLong())
            writer.writeByte('\n'.code)
            writer.writeDecimal(responseHeaders.sentAt)
            writer.writeByte('\n'.code)
            writer.writeDecimal(responseHeaders.receivedAt)
            writer.writeByte('\n'.code)
            val entries = responseHeaders.headers.map.entries
            // The count is the number of values, not the number of names: a name with two values
            // adds 2, because each value gets its own line.
            var headerCount = 0
            for ((_, values) in entries) {
                headerCount += values.size
            }
            writer.writeDecimal(headerCount.toLong())
            writer.writeByte('\n'.code)
            // Names with several values are written as several lines with the same name, in the
            // order the map and lists give them.
            for ((key, values) in entries) {
                for (value in values) {
                    writer.writeString(key)
                    writer.writeString(":")
                    writer.writeString(value)
                    writer.writeByte('\n'.code)
                }
            }
        }

        // Compares each colour with its next neighbour and turns the absolute differences in the
        // two packed components into PackedColor values. It folds those with PackedColor.combine
        // and returns whether the total's second component is below its first.
        @JvmStatic
        public fun hasClosePair(palette: ArrayList<ColorItem>): Boolean {
            // With zero or one colour there is no neighbour pair, and the method answers true.
            // This guard also keeps reduce from throwing on an empty list.
            if (palette.size < 2) return true
            val leastDifferences = palette.zipWithNext { first, second ->
                PackedColor(
                    FormatUtils.pack(
                        abs(second.color.packed.firstComponent - first.color.packed.firstComponent),
                        abs(second.color.packed.secondComponent - first.color.packed.secondComponent)
                    )
                )
            }
            val total = leastDifferences.reduce { a, b -> PackedColor.combine(a, b) }
            return total.secondComponent < total.firstComponent
        }

        // Scales the colour's own alpha by alpha/255 with integer division. Alpha 255 with 128
        // gives 128; alpha 128 with 128 gives 16384/255 = 64.
        @JvmStatic
        public fun multiplyAlpha(color: Int, alpha: Int): Int {
            return ColorMath.withAlpha(color, alpha * Color.alpha(color) / 255)
        }

        // Checks all three arguments before delegating, so a missing listener, looper or name
        // fails here.
        @JvmStatic
        public fun createListenerHolder(looper: Looper, listener: Any, listenerName: String): ListenerHolder<Any> {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            Preconditions.checkNotNull(listenerName, "Listener type must not be null")
            return ListenerHolders.createListenerHolder(listener, looper, listenerName)
        }

        // The holder delivers through the given executor instead of a looper.
        @JvmStatic
        public fun createListenerHolderOnExecutor(
            listener: Any,
            listenerName: String?,
            executor: Executor
        ): ListenerHolder<Any> {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(executor, "Executor must not be null")
            // A null name is replaced by the empty string before the holder is built.
            return ListenerHolders.createListenerHolder(listener, executor, listenerName ?: "")
        }

        // The key pairs the listener with its type name, and here the name must also be non-empty.
        @JvmStatic
        public fun createListenerKey(listener: Any, listenerName: String): ListenerHolder.ListenerKey<Any> {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotEmpty(listenerName, "Listener type must not be empty")
            return ListenerHolders.createListenerKey(listener, listenerName)
        }

        @JvmStatic
        public fun debug(tag: String?, msg: String?) {
            if (isLoggable(Log.DEBUG, tag)) android.util.Log.d(tag, msg)
        }

        // Gives the card the ContrastDialogStyle colour, or black if the attribute does not
        // resolve, and shows the text view if one is given.
        @JvmStatic
        public fun applyCardTheme(context: Context, textView: TextView?, card: CardView) {
            card.setCardBackgroundColor(resolveColor(context, R.attr.ContrastDialogStyle, Color.BLACK))
            textView?.visibility = View.VISIBLE
        }

        @JvmStatic
        public fun error(tag: String?, msg: String?) {
            if (isLoggable(Log.ERROR, tag)) android.util.Log.e(tag, msg)
        }

        @JvmStatic
        public fun error(tag: String?, msg: String?, tr: Throwable?) {
            if (isLoggable(Log.ERROR, tag)) android.util.Log.e(tag, msg, tr)
        }

        // Loads the catalog first so that its loader is filled before it is read.
        @JvmStatic
        public fun getDefaultInstance(): EmojiProvider {
            EmojiCatalog.ensureLoaded()
            // If the loader is still null after loading, the not-null assertion throws
            // NullPointerException.
            return EmojiCatalog.loader!!
        }

        // Wraps the given array as an EnumEntryList.
        @JvmStatic
        public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntryList<T> = EnumEntryList(entries)

        @JvmStatic
        public fun longsEqual(a: Long, b: Long): Boolean = a == b

        // Reverse of writeValue for one value. The caller has already read the type byte and must
        // read the key afterwards. Arrays come back as boxed arrays, such as Array<Int?>.
        @JvmStatic
        @Throws(IOException::class, IllegalStateException::class)
        public fun readValue(input: DataInputStream, type: Byte): Serializable? {
            var value: Serializable? = null
            // Type 0 carries no payload and leaves value null.
            if (type == 0.toByte()) { // null
            } else if (type == 1.toByte()) { // [type, value]
                value = input.readBoolean()
            } else if (type == 2.toByte()) {
                value = input.readByte()
            } else if (type == 3.toByte()) {
                value = input.readInt()
            } else if (type == 4.toByte()) {
                value = input.readLong()
            } else if (type == 5.toByte()) {
                value = input.readFloat()
            } else if (type == 6.toByte()) {
                value = input.readDouble()
            } else if (type == 7.toByte()) {
                value = input.readUTF()
            } else if (type == 8.toByte()) { // [type, size, value1, value2, ..., value{size}]
                val firstDimension = input.readInt()
                // A negative size read from the stream makes arrayOfNulls throw
                // NegativeArraySizeException before any element is read.
                val array = arrayOfNulls<Boolean>(firstDimension)
                value = array
                for (i in 0 until firstDimension) {
                    array[i] = input.readBoolean()
                }
            } else if (type == 9.toByte()) {
                val firstDimension = input.readInt()
                val array = arrayOfNulls<Byte>(firstDimension)
                value = array
                for (i in 0 until firstDimension) {
                    array[i] = input.readByte()
                }
            } else if (type == 10.toByte()) {
                val firstDimension = input.readInt()
                val array = arrayOfNulls<Int>(firstDimension)
                value = array
                for (i in 0 until firstDimension) {
                    array[i] = input.readInt()
                }
            } else if (type == 11.toByte()) {
                val firstDimension = input.readInt()
                val array = arrayOfNulls<Long>(firstDimension)
                value = array
                for (i in 0 until firstDimension) {
                    array[i] = input.readLong()
                }
            } else if (type == 12.toByte()) {
                val firstDimension = input.readInt()
                val array = arrayOfNulls<Float>(firstDimension)
                value = array
                for (i in 0 until firstDimension) {
                    array[i] = input.readFloat()
                }
            } else if (type == 13.toByte()) {
                val firstDimension = input.readInt()
                val array = arrayOfNulls<Double>(firstDimension)
                value = array
                for (i in 0 until firstDimension) {
                    array[i] = input.readDouble()
                }
            } else if (type == 14.toByte()) {
                val firstDimension = input.readInt()
                val array = arrayOfNulls<String>(firstDimension)
                // Each string is read one at a time so the null marker written by writeValue can
                // be turned back into null.
                for (i in 0 until firstDimension) {
                    var stringValue: String? = input.readUTF()
                    // The sentinel value stands for a null string
                    if (stringValue == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") {
                        stringValue = null
                    }
                    array[i] = stringValue
                }
                // Unlike the other array types, the string array is assigned only after it is
                // filled, but the result is the same.
                value = array
            } else {
                // Any type byte outside 0..14 ends reading with IllegalStateException.
                throw IllegalStateException("Unsupported type $type")
            }
            return value
        }

        // A colour-resource reference is looked up through ContextCompat, and an inline colour is
        // taken from the attribute's data as it is. When the attribute does not resolve at all,
        // defaultColor is returned.
        @JvmStatic
        public fun resolveColor(context: Context, colorAttr: Int, defaultColor: Int): Int {
            val typedValue = DrawableLoader.resolveAttribute(context, colorAttr)
            return typedValue?.let {
                // A resourceId of 0 means the attribute holds the colour value directly instead of
                // pointing at a resource.
                if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId)
                else typedValue.data
            } ?: defaultColor
        }

        /** The color a theme attribute gives (same as resolveColor). */
        @JvmStatic
        public fun resolveColorAttr(context: Context, colorAttr: Int, defaultColor: Int): Int =
            resolveColor(context, colorAttr, defaultColor)

        // Resolves the attribute by name without a null fallback. Otherwise the colour is chosen
        // as in resolveColor: a resource colour when resourceId is set, else the raw data.
        @JvmStatic
        public fun resolveColorByName(context: Context, name: String?, colorAttr: Int): Int {
            val attr = DrawableLoader.resolveAttributeByName(context, name, colorAttr)
            return if (attr.resourceId != 0) ContextCompat.getColor(context, attr.resourceId) else attr.data
        }

        @JvmStatic
        public fun resolveViewColor(view: View, colorAttr: Int): Int {
            val context = view.context
            // Uses the view's canonical class name as the lookup name. The colour is then chosen
            // as in resolveColorByName.
            val attr = DrawableLoader.resolveAttributeByName(view.context, view.javaClass.canonicalName, colorAttr)
            return if (attr.resourceId != 0) ContextCompat.getColor(context, attr.resourceId) else attr.data
        }

        /* Date, text and image helpers the course and publication lists call here; the work is AppHelper's. */

        /** A server date-time (yyyy-MM-dd'T'HH:mm:ss) as a Date, or null. */
        @JvmStatic
        public fun parseDate(text: String?): java.util.Date? = app.helper.AppHelper.parseDate(text)

        // Delegates to AppHelper.formatDate with the same pattern, date and locale.
        @JvmStatic
        public fun formatDate(pattern: String, date: java.util.Date?, locale: Locale): String =
            app.helper.AppHelper.formatDate(pattern, date, locale)

        /** The text with its first letter in upper case, the rest as given (Kotlin's capitalize; null gives ""). */
        @JvmStatic
        public fun capitalize(text: String?): String =
            text.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        /** The course's picture on the school server. */
        @JvmStatic
        public fun courseImageUrl(activity: android.app.Activity, courseId: String?): String =
            app.helper.AppHelper.buildIxImageUrl(activity, courseId)

        /** A theme colour as the "#RRGGBBAA" text that web content styles take. */
        @JvmStatic
        public fun colorHex(context: Context, colorAttr: Int): String =
            app.helper.AppHelper.resolveThemeColor(context as android.app.Activity, colorAttr)

        /** A round badge with the given text (initials or a tag). */
        @JvmStatic
        public fun textBitmap(context: Context, text: String?, textColor: Int, backgroundColor: Int): android.graphics.Bitmap =
            app.helper.AppHelper.createInitialsBitmap(context, text, textColor, backgroundColor)

        // Same as resolveColor on the view's context, with the given default.
        @JvmStatic
        public fun resolveViewThemeColor(view: View, colorAttr: Int, defaultColor: Int): Int {
            return resolveColor(view.context, colorAttr, defaultColor)
        }

        // Only categories 5 and 6 have names here; any other value throws
        // IllegalArgumentException.
        @JvmStatic
        public fun securityCategoryName(category: Int): String {
            return when (category) {
                5 -> "qTESLA-p-I"
                6 -> "qTESLA-p-III"
                else -> throw IllegalArgumentException("unknown security category: $category")
            }
        }

        // Treats a colour as light when its relative luminance, the Y of sRGB-to-XYZ, is above
        // 0.5. White gives Y = 100, so light; grey 128 gives about 21.6, so not light.
        @JvmStatic
        public fun isLightColor(color: Int): Boolean {
            // Only the exact value Color.TRANSPARENT is ruled out up front. Alpha is otherwise
            // ignored, so a fully transparent white still counts as light.
            if (color != Color.TRANSPARENT) {
                // Converts sRGB to XYZ; the Y component is the relative luminance
                val tempArray = ColorMath.tempArray
                // The three-slot array is stored in ColorMath.tempArray on first use and taken
                // from there on later calls.
                var xyz = tempArray.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                require(xyz.size == 3) { "outXyz must have a length of 3." }
                val redScaled = red / 255.0
                // Each channel is linearised with the sRGB curve: values below 0.04045 are divided
                // by 12.92, and the rest are raised to 2.4.
                val redLinear = if (redScaled < 0.04045) redScaled / 12.92 else Math.pow((redScaled + 0.055) / 1.055, 2.4)
                val greenScaled = green / 255.0
                val greenLinear = if (greenScaled < 0.04045) greenScaled / 12.92 else Math.pow((greenScaled + 0.055) / 1.055, 2.4)
                val blueScaled = blue / 255.0
                val blueLinear = if (blueScaled < 0.04045) blueScaled / 12.92 else Math.pow((blueScaled + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0
                // Y weights green most: 0.7152 for green, 0.2126 for red and 0.0722 for blue. The
                // weights add to 1, so white reaches exactly 100.
                xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0
                xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0
                // Y is scaled back to 0..1 before the 0.5 threshold is applied.
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        // Allows a message when its priority is at least logLevel, or when the platform enables it
        // for the tag. Either condition alone is enough.
        @JvmStatic
        public fun isLoggable(logLevel: Int, tag: String?): Boolean {
            return AppUtils.logLevel <= logLevel || android.util.Log.isLoggable(tag, logLevel)
        }

        // Scales the foreground alpha by alphaFactor and rounds it, then blends the result over
        // bgColor. For example, alpha 200 with factor 0.5 becomes 100 before blending.
        @JvmStatic
        public fun withAlphaFactor(alphaFactor: Float, bgColor: Int, fgColor: Int): Int {
            return ColorMath.blend(ColorMath.withAlpha(fgColor, Math.round(Color.alpha(fgColor) * alphaFactor)), bgColor)
        }

        // A null throwable is replaced by a newly created error. Exceptions outside the listed
        // types are wrapped in UndeliverableException, while the listed ones pass through unchanged. The
        // result is printed and then handed to the current thread's uncaught exception handler
        // instead of being thrown.
        @JvmStatic
        public fun reportError(e: Throwable?) {
            val error = if (e == null) {
                ExceptionHelper.createNullPointerException("onError called with a null Throwable.")
            } else if (e !is OnErrorNotImplementedException &&
                e !is IllegalStateException &&
                e !is NullPointerException &&
                e !is IllegalArgumentException &&
                e !is CompositeException) {
                UndeliverableException(e)
            } else {
                e
            }

            // Print the error and hand it to the thread's uncaught exception handler
            error.printStackTrace()
            // Thread.getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no
            // handler was set, so the call always has a receiver.
            Thread.currentThread().also {
                it.uncaughtExceptionHandler.uncaughtException(it, error)
            }
        }

        // Reads the layout writeHeaders produces: three numeric lines, a count line, then count
        // "name:value" lines. A line that is not numeric where a number is expected throws
        // NumberFormatException.
        @JvmStatic
        public fun DataReader.readHeaders(): ResponseHeaders {
            val code = readLine(Long.MAX_VALUE).toInt()
            val sentAt = readLine(Long.MAX_VALUE).toLong()
            val receivedAt = readLine(Long.MAX_VALUE).toLong()
            val headers = LinkedHashMap<String, MutableList<String>>()
            val size = readLine(Long.MAX_VALUE).toInt()
            for (i in 0 until size) {
                val header = readLine(Long.MAX_VALUE)
                // The first colon splits name from value, so any later colons stay in the value.
                val index = header.indexOf(':')
                require(index != -1) { "Unexpected header: $header" }
                // Only the name is trimmed. "Content-Type: text/html" gives the name
                // "content-type" and the value " text/html" with its leading space kept.
                val name = header.substring(0, index).trim()
                val value = header.substring(index + 1)
                // Names are lower-cased with Locale.ROOT, and repeated names collect their values
                // in one list. LinkedHashMap keeps the names in first-seen order.
                headers.getOrPut(name.lowercase(Locale.ROOT)) { ArrayList() }.add(value)
            }
            // The two trailing fields are always null for headers read this way.
            return ResponseHeaders(code, sentAt, receivedAt, Headers2(headers.toMap()), null, null)
        }

        // Clamps out-of-range values to the Int limits instead of wrapping. For example, 3e9 gives
        // Int.MAX_VALUE and -3e9 gives Int.MIN_VALUE.
        @JvmStatic
        public fun roundToInt(value: Double): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }

            return when {
                // Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives
                // -2.
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        @JvmStatic
        public fun roundFloatToInt(value: Float): Int {
            // NaN is rejected here with this message before Kotlin's roundToInt sees it.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return value.roundToInt()
        }

        /** A vertical list: the chat screens' shimmering lists get their layout manager here. */
        @JvmStatic
        public fun configureRecycler(recycler: androidx.recyclerview.widget.RecyclerView) {
            // Replaces any layout manager already set with a new LinearLayoutManager, which lays
            // items out vertically by default.
            recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recycler.context)
        }
    }
}
