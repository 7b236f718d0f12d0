package app.media.factory

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.adapter.CheckResult
import app.cache.ModelDecoder
import app.callback2.ListProvider
import app.callbacks2.Bounds
import app.callbacks2.ByteString
import app.dispatch3.ConDesPresenter
import app.flow.HexDigits
import app.helper.DataFetcher
import app.helper.ItemSource
import app.helper.LoaderFactory
import app.helper.StreamLoader
import app.helper.StreamModel
import app.modules.Accumulator
import app.ui4.ChatDirectoryBinding
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzrj
import diskcache.CacheKey
import diskcache.DataLoader
import arrays.ByteArrays
import encoding.ResourceEncoder
import versioning.VersionChecker
import versioning.VersionProvider
import lifecycle.LifecycleListener
import lifecycle.Session
import serialization.Serializer
import java.io.File
import java.io.InputStream
import java.security.MessageDigest

/**
 * Each method below is one callback for the interfaces listed; the type passed in only affects
 * create().
 */
class ProtoListFactory(val type: Int) : Serializer,
    DataLoader,
    ModelDecoder,
    DataFetcher,
    ResourceEncoder,
    VersionChecker,
    LifecycleListener,
    ListProvider {

    companion object {
        @JvmField
        var instance: ProtoListFactory? = null

        @JvmStatic
        fun wrap(bytes: ByteArray): ByteString {
            val length = bytes.size
            Bounds.checkOffsetAndCount(bytes.size, 0, length)
            return ByteString(ByteArrays.copyRange(bytes, 0, length))
        }

        @JvmStatic
        fun encodeUtf8(string: String): ByteString {
            val backing = string.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(backing)
            byteString.utf8 = string
            return byteString
        }

        /**
         * Returns null on any character outside either alphabet or on a single leftover symbol.
         * Input that is empty or only padding gives an empty ByteString.
         */
        @JvmStatic
        fun decodeBase64(encoded: String): ByteString? {
            // Ignore trailing '=' padding and whitespace characters at the end of the string.
            var limit = encoded.length
            loop@ while (limit > 0) {
                when (encoded[limit - 1]) {
                    '=', '\n', '\r', ' ', '\t' -> limit--
                    else -> break@loop
                }
            }

            // Allocate the maximum possible array needed to hold decoded data.
            val out = ByteArray((limit * 6L / 8L).toInt())

            var outCount = 0
            var bitBuffer = 0
            var inCount = 0

            for (i in 0 until limit) {
                val c = encoded[i]

                // Character lookup.
                val symbol = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26
                    in '0'..'9' -> c - '0' + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Decode symbol into bit buffer.
                inCount++
                bitBuffer = bitBuffer shl 6
                bitBuffer = bitBuffer or symbol
                // Four 6-bit symbols fill 24 bits, written as three bytes high to low.
                if (inCount == 4) {
                    out[outCount++] = (bitBuffer shr 16).toByte()
                    out[outCount++] = (bitBuffer shr 8).toByte()
                    out[outCount++] = (bitBuffer).toByte()
                    inCount = 0
                }
            }

            when (inCount) {
                0 -> {
                    // No padding.
                }
                1 -> {
                    // Assume padding. A single trailing character is invalid.
                    return null
                }
                // Two symbols hold 12 bits; shifting by 12 lines them up as one full byte at bits
                // 16..23.
                2 -> {
                    // Assume padding.
                    bitBuffer = bitBuffer shl 12
                    out[outCount++] = (bitBuffer shr 16).toByte()
                }
                // Three symbols hold 18 bits; shifting by 6 gives two full bytes.
                3 -> {
                    // Assume padding.
                    bitBuffer = bitBuffer shl 6
                    out[outCount++] = (bitBuffer shr 16).toByte()
                    out[outCount++] = (bitBuffer shr 8).toByte()
                }
            }

            // Trims the array when whitespace or a short final group left it larger than needed.
            if (outCount == out.size) return ByteString(out)
            return ByteString(out.copyOf(outCount))
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // An odd length throws IllegalArgumentException; e.g. "1f" gives one byte 0x1F.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.decodeDigit(hex[i * 2]) shl 4
                val d2 = HexDigits.decodeDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }
    }

    /**
     * Types 17 to 28 pick a specific builder; any other value falls back to zzpb.zzak().
     */
    override fun create(): Any {
        when (type) {
            17 -> return zzpq.zzc()
            18 -> return zzoy.zzc()
            19 -> return zzrj.zzc()
            20 -> return zzqr.zzf()
            21 -> return zzpw.zzb()
            22 -> return zzqr.zzi()
            23 -> return zzpb.zzI()
            24 -> return zzpb.zzE()
            25 -> return zzpb.zzr()
            26 -> return zzpb.zzg()
            27 -> return zzqo.zzd()
            28 -> return zzpb.zzO()
        }
        return zzpb.zzak()
    }

    override fun createLoader(itemSource: ItemSource): LoaderFactory {
        return StreamLoader(itemSource.build(StreamModel::class.java, InputStream::class.java), 1)
    }

    override fun prepare(session: Session) {

    }

    override fun close(session: Session) {
        session.release()
    }

    override fun updateDigest(
        keyBytes: ByteArray,
        value: Any,
        messageDigest: MessageDigest?
    ) {
    }

    override fun createDecoder(directoryBinding: ChatDirectoryBinding): Any {
        return Accumulator()
    }

    override fun onResourceReady(cacheKey: CacheKey, cachedResourceId: ConDesPresenter) {

    }

    /**
     * Always null, so no cache file is offered for any key.
     */
    override fun getCacheFile(cacheKey: CacheKey): File? {
        return null
    }

    /**
     * uri must be an AssetFileDescriptor, else ClassCastException. Offset and length limit reading
     * to that asset's region of the shared file.
     */
    override fun setSource(mediaMetadataRetriever: MediaMetadataRetriever, uri: Any) {
        mediaMetadataRetriever.setDataSource(
            (uri as AssetFileDescriptor).fileDescriptor,
            uri.startOffset,
            uri.length
        )
    }

    override fun checkVersion(
        context: Context,
        param: String,
        adapterInterface: VersionProvider
    ): CheckResult {
        // 0 when both versions are 0, -1 when the local version is not older, else 1
        val checkResult = CheckResult()
        checkResult.localVersion = adapterInterface.getLocalVersion(context, param)
        checkResult.remoteVersion = adapterInterface.getRemoteVersion(context, param, true)
        // The both-zero case is tested first, since 0 >= 0 would otherwise give -1. E.g. local 3,
        // remote 5 gives 1.
        checkResult.selection = if (checkResult.localVersion == 0 && checkResult.remoteVersion == 0) 0
        else if (checkResult.localVersion >= checkResult.remoteVersion) -1 else 1
        return checkResult
    }

    override fun setDataSource(mediaExtractor: MediaExtractor, uri: Any) {
        mediaExtractor.setDataSource(
            (uri as AssetFileDescriptor).fileDescriptor,
            uri.startOffset,
            uri.length
        )
    }

}
