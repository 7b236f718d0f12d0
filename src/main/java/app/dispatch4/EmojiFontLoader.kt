package app.dispatch4

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import service.EmojiMetadataRepo

/**
 * Downloads the emoji font of a font request and reports the loaded font and metadata (or the
 * failure) to its callback; cleanUp drops the callback.
 */
class EmojiFontLoader(@JvmField val context: Context, private val request: FontRequest) {

    /** Hears the result of the load. */
    interface Callback {
        fun onLoaded(repo: EmojiMetadataRepo)
        fun onFailed(error: Throwable)
    }

    @JvmField val lock = Any()
    @JvmField var callback: Callback? = null

    /** The first font of the request's result; a failed fetch throws. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts.isEmpty()) throw RuntimeException("fetchFonts failed (empty result)")
        return fonts[0]
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
