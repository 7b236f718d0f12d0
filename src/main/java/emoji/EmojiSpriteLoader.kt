/*
 * Turns an emoji into a drawable by cropping a 64×64 cell out of a sprite-sheet bitmap. loadEmoji
 * first checks a shared LruCache of cropped cells keyed by sheet index and row. On a miss it takes
 * the full sheet from a soft-reference slot, decoding it from a resource under a lock when the
 * slot is empty or cleared, then crops and caches the cell. All state lives in the companion
 * object, so every instance shares the sheets and the cell cache.
 */
package emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import com.vanniktech.emoji.Emoji
import app.serialization.EmojiProvider
import app.serialization.EmojiRenderer
import emojirenderers.EighthEmojiRenderer
import emojirenderers.FifthEmojiRenderer
import emojirenderers.FirstEmojiRenderer
import emojirenderers.FourthEmojiRenderer
import emojirenderers.SecondEmojiRenderer
import emojirenderers.SeventhEmojiRenderer
import emojirenderers.SixthEmojiRenderer
import emojirenderers.ThirdEmojiRenderer
import java.lang.ref.SoftReference

class EmojiSpriteLoader : EmojiProvider {
    companion object {
        // mapeo de objetos Bitmap
        val lock = Any()
        /**
         * Holds one slot per entry of resourceIds (both hold 61). Soft references let the garbage
         * collector drop a decoded sheet under memory pressure, after which the next use decodes
         * it again.
         */
        val bitmapRefs = Array(61) { SoftReference<Bitmap>(null) }
        // mapeo de ids
        val resourceIds = listOf(
            2131230964,
            2131230965,
            2131230976,
            2131230987,
            2131230998,
            2131231009,
            2131231020,
            2131231022,
            2131231023,
            2131231024,
            2131230966,
            2131230967,
            2131230968,
            2131230969,
            2131230970,
            2131230971,
            2131230972,
            2131230973,
            2131230974,
            2131230975,
            2131230977,
            2131230978,
            2131230979,
            2131230980,
            2131230981,
            2131230982,
            2131230983,
            2131230984,
            2131230985,
            2131230986,
            2131230988,
            2131230989,
            2131230990,
            2131230991,
            2131230992,
            2131230993,
            2131230994,
            2131230995,
            2131230996,
            2131230997,
            2131230999,
            2131231000,
            2131231001,
            2131231002,
            2131231003,
            2131231004,
            2131231005,
            2131231006,
            2131231007,
            2131231008,
            2131231010,
            2131231011,
            2131231012,
            2131231013,
            2131231014,
            2131231015,
            2131231016,
            2131231017,
            2131231018,
            2131231019,
            2131231021
        )


        /**
         * Holds up to 100 cropped cells. sizeOf is not overridden, so each entry counts as one and
         * the bound is by count, not bytes.
         */
        val lruCache = LruCache<Point, Bitmap>(100)
    }

    /**
     * Returns a fresh array of eight renderer instances on every call.
     */
    override fun createProviders(): Array<EmojiRenderer> {
        return arrayOf(
            FirstEmojiRenderer(),
            SecondEmojiRenderer(),
            ThirdEmojiRenderer(),
            FourthEmojiRenderer(),
            FifthEmojiRenderer(),
            SixthEmojiRenderer(),
            SeventhEmojiRenderer(),
            EighthEmojiRenderer(),
        )
    }

    override fun loadEmoji(
        emoji: Emoji,
        context: Context
    ) = emoji.run {
        val point = Point(spriteIndex, row)
        var bitmap = lruCache[point]
        if (bitmap != null) {
            // A cached cell is returned straight from run, skipping the sheet lookup entirely.
            return@run BitmapDrawable(context.resources, bitmap)
        }
        val idx = spriteIndex
        var reference = bitmapRefs[idx]
        // Hay alguien más memorizando el recurso?
        var load = reference?.get()
        if (load == null) {
            // Controlar esa condición de carrera
            synchronized(lock) {
                // The slot is read again inside the lock because another thread may have decoded
                // the sheet between the first check and taking the lock; without this re-check the
                // sheet could be decoded twice.
                reference = bitmapRefs[idx]
                load = reference?.get()
                if (load == null) {
                    load = BitmapFactory.decodeResource(context.resources, resourceIds[spriteIndex])
                    bitmapRefs[idx] = SoftReference(load)
                }
            }
        }

        // Cells sit 66 pixels apart vertically with a 1-pixel inset; for example, row 2 gives a
        // crop starting at (1, 133).
        bitmap = Bitmap.createBitmap(load!!, 1, 1 + row * 66, 64, 64)
        lruCache.put(point, bitmap)

        BitmapDrawable(context.resources, bitmap)
    }
}
