package app.util3

import digest.DigestAlgorithms
import cache.DataCache
import decoder.BitmapIdentityDecoder
import decoder.BitmapTranscoder
import decoder.DrawableDecoder
import decoder.FileBitmapDecoder
import decoder.ImageDecoderPool
import decoder.LegacyBitmapDecoder
import camera.ImageReaderHolder
import logging.DefaultFormatter
import logging.NamedLogger
import app.auth.MultiCallback
import urls.UrlBuilder
import state.LoadState
import app.ui.ActionDispatcher
import anim.AnimatedImageType
import factory.ContextLoaderFactory
import resource.ResourceDecoder
import sink.BarcodeSink
import transform.ImageDrawableTransformer
import loader.ContextAssetLoader
import app.helper.ContextUriLoader
import loader.ModelFactory
import loader.ModelLoaderAdapter
import app.helper.ResourceAssetLoader
import app.helper.StreamModel
import app.helper.AppHelper
import content.TypedContentLoader
import worker.NamedThreadFactory
import app.core.TaggedHolder
import scale.ScaleAdjuster
import drawable.AnimationDecoder
import drawable.ContentUriDecoder
import app.dispatch2.TaskDispatcher
import gif.GifBitmapDecoder
import gif.GifDrawable
import transcode.TrackedCounter
import app.dispatch3.CallbackDispatcher
import app.dispatch3.DispatchingHandler
import app.dispatch3.MessageHandler
import app.util2.JsonUtils
import maps.delegate.DrawableLoader
import util.HexUtils
import request.FailureContext
import request.FailureResult
import request.RetryableException
import stream.StreamFunctionAdapter
import app.flow.TimeInterval
import app.media.factory.ProtoListFactory
import scan.ScanPayload
import scheduler.Defaults
import app.ui4.CommonUtils
import callback.CallbackHandler
import source.SourceLoaderFactory
import com.bumptech.glide.Registry
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ImageReader
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipException
import kotlin.math.max
import kotlin.math.min

fun hashShorts(arr: ShortArray?): Int {
    if (arr == null) {
        return 0
    }
    // Seeding with size + 1 makes an empty array hash to 1, while null hashes to 0.
    var i = arr.size + 1
    for (v in arr.indices.reversed()) {
        // Only the low 8 bits of each element are mixed in.
        i = i * 257 xor (arr[v].toInt() and 0xFF)
    }
    return i
}

fun hashShortMatrix(matrix: Array<ShortArray?>?): Int {
    var hashCode = 0
    // A null matrix throws here. A null row contributes 0.
    for (row in matrix!!) {
        hashCode = (hashCode * 257) + hashShorts(row)
    }
    return hashCode
}

/**
 * A null context yields true, but missing preferences yield false. The stored flag defaults to
 * true.
 */
fun isShowAcademicCalendarDates(context: Context?): Boolean {
    if (context == null) {
        return true
    }
    // Mode 0 is MODE_PRIVATE.
    val preferences = context.getSharedPreferences("pref_user", 0) ?: return false
    return preferences.getBoolean("_ACADEMICO_MOSTRAR_FECHA_INICIO_FECHA_FIN_CALENDARIO_TAREAS", true)
}

/**
 * fontWeightAdjustment exists from API 31. Int.MAX_VALUE marks it undefined and 0 means no change,
 * so null here means "keep the current typeface".
 */
fun applyFontWeightAdjustment(config: Configuration, typeface: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || config.fontWeightAdjustment == Int.MAX_VALUE || config.fontWeightAdjustment == 0 || typeface == null) {
        return null
    }
    val base = typeface.weight
    // Typeface weights must lie in 1..1000. For example, weight 400 with an adjustment of 300
    // gives 700.
    return Typeface.create(typeface, JsonUtils.clampInt(config.fontWeightAdjustment + base, 1, 1000), typeface.isItalic)
}

fun createNamedLogger(tag: String, logger: TaskDispatcher?): NamedLogger {
    return NamedLogger(tag, logger, DefaultFormatter, HexUtils.configure(DrawableLoader.prepareConfig(Defaults, HexUtils.defaultPrefs())))
}

fun resolveThemeColor(context: Context, attr: Int, fallback: Int): Int {
    val tv = TypedValue()
    context.theme.resolveAttribute(attr, tv, true)
    // A non-zero resourceId means the attribute points at a color resource. Otherwise tv.data
    // holds the color value inline.
    var color: Int = if (tv.resourceId != 0) {
        r1.a_2.getColor(context, tv.resourceId)
    } else {
        tv.data
    }
    // A result of 0 is treated as unresolved, so a theme color that is exactly 0 also falls back.
    if (color != 0) {
        return color
    }
    return r1.a_2.getColor(context, fallback)
}

fun ordinalFromIndex(i: Int): Int {
    // Index 0..5 maps to 1..6; anything else falls back to 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == i) {
            return value
        }
    }
    return 1
}

/**
 * Retryable failures try primary, then tertiary, then secondary, then fallback. All other failures
 * skip primary and tertiary. The first non-null result is used.
 */
fun buildFailureResult(ctx: FailureContext, throwable: Throwable): FailureResult {
    return if (throwable is RetryableException) {
        ctx.primary.invoke(ctx) ?: (ctx.chain.tertiary.invoke(ctx) ?: ctx.secondary.invoke(ctx) ?: ctx.chain.fallback.invoke(ctx))
    } else {
        ctx.secondary.invoke(ctx) ?: ctx.chain.fallback.invoke(ctx)
    }.let { x ->
        FailureResult(x, ctx, throwable)
    }
}

/**
 * Packs start into the high 32 bits and end into the low 32 bits. For example, start 3 and end 7
 * gives 3 shl 32 or 7 = 12884901895.
 */
fun packIntRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    return (start.toLong() shl 32) or (end.toLong() and 4294967295L)
}

fun createThreadPool(daemon: Boolean): ExecutorService {
    // Pool size is availableProcessors - 1, kept within 2..4. 8 cores give 4, 4 cores give 3, and
    // 2 cores give 2.
    return Executors.newFixedThreadPool(max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)), NamedThreadFactory(daemon))
}

fun copyBytes(arr: ByteArray?): ByteArray? {
    if (arr == null) {
        return null
    }
    return arr.copyOf()
}

fun copyShorts(arr: ShortArray?): ShortArray? {
    if (arr == null) {
        return null
    }
    return arr.copyOf()
}

/**
 * Bytes past the end of src stay zero. For example, src of size 4 with from 2 and to 6 copies 2
 * bytes into a 4-byte result.
 */
fun copyBytesRange(src: ByteArray, from: Int, to: Int): ByteArray {
    val newLength = to - from
    require(newLength >= 0) { from.toString() + " > " + to }
    val res = ByteArray(newLength)
    System.arraycopy(
        src, from,
        res, 0, min(src.size - from, newLength)
    )
    return res
}

fun createGlideRegistry(builder: com.bumptech.glide.b_2, initNonAnn: ArrayList<*>): Registry {
    val arrayPool = builder.a
    val context = builder.c
    val appContext = context.applicationContext
    val glideRegistry = context.h
    val registry = Registry()
    val byteBufferEncoder = Q3.l_2()
    // Both encoders are added while holding registry.g's lock.
    synchronized(registry.g) {
        registry.g.each.add(byteBufferEncoder)
    }
    val streamEncoder = Q3.s_2()
    synchronized(registry.g) {
        registry.g.each.add(streamEncoder)
    }

    val resources = appContext.resources
    val imageHeaderParsers = registry.imageHeaderParsers
    val bitmapPool = builder.d
    val byteBufferGifDecoder = U3.a_2(appContext, imageHeaderParsers, arrayPool, bitmapPool)
    val parcelFileDescriptorVideoDecoder = ImageDecoderPool(arrayPool, ScanPayload(9))

    val downsampler = Q3.o_2(
        registry.imageHeaderParsers,
        resources.displayMetrics,
        arrayPool,
        bitmapPool
    )
    val byteBufferBitmapDecoder: ResourceDecoder<ByteBuffer, Bitmap>
    val streamBitmapDecoder: ResourceDecoder<InputStream, Bitmap>
    // When glideRegistry.target holds this class key, LegacyBitmapDecoder replaces both
    // downsampler-based decoders. The choice also feeds the BitmapDrawable entries built from
    // these two variables further down.
    if (glideRegistry.target.containsKey(com.bumptech.glide.c_2::class.java)) {
        streamBitmapDecoder = LegacyBitmapDecoder(1)
        byteBufferBitmapDecoder = LegacyBitmapDecoder(0)
    } else {
        byteBufferBitmapDecoder = Q3.f_2(downsampler, 0)
        streamBitmapDecoder = DrawableDecoder(2, downsampler, bitmapPool)
    }
    registry.append("Animation", InputStream::class.java, Drawable::class.java, AnimationDecoder(DispatchingHandler(24, imageHeaderParsers, bitmapPool), 1))
    registry.append("Animation", ByteBuffer::class.java, Drawable::class.java, AnimationDecoder(DispatchingHandler(24, imageHeaderParsers, bitmapPool), 0))
    val assetVideoDecoder = ContentUriDecoder(appContext)
    val bitmapTranscoder = BitmapTranscoder(bitmapPool)
    val compressor = LoadState(0.toByte(), 5)
    val intQueue = TrackedCounter(1)
    val contentResolver = appContext.contentResolver
    // Glide tries entries for the same model and data types in the order they were appended. Later
    // appends for a type pair, such as the many Uri to InputStream loaders below, are only reached
    // after earlier ones decline or fail.
    registry.append(
        ByteBuffer::class.java,
        ModelFactory(5)
    ).append(InputStream::class.java, BarcodeSink(bitmapPool, 25)).append(
        "Bitmap",
        ByteBuffer::class.java,
        Bitmap::class.java,
        byteBufferBitmapDecoder
    ).append("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
    // Robolectric reports "robolectric" as Build.FINGERPRINT, so ParcelFileDescriptor bitmap
    // decoding is left out under that test runtime.
    if ("robolectric" != Build.FINGERPRINT) {
        registry.append(
            "Bitmap",
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            Q3.f_2(downsampler, 1)
        )
    }
    registry.append(
        "Bitmap",
        AssetFileDescriptor::class.java,
        Bitmap::class.java,
        ImageDecoderPool(
            arrayPool,
            ProtoListFactory(9)
        )
    ).append(
        "Bitmap",
        ParcelFileDescriptor::class.java,
        Bitmap::class.java,
        parcelFileDescriptorVideoDecoder
    ).append(
        Bitmap::class.java,
        Bitmap::class.java,
        ModelFactory.IDENTITY
    ).append(
        "Bitmap",
        Bitmap::class.java,
        Bitmap::class.java,
        BitmapIdentityDecoder(0)
    ).append(
        Bitmap::class.java,
        bitmapTranscoder
    ).append(
        "BitmapDrawable",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        DrawableDecoder(resources, byteBufferBitmapDecoder)
    ).append(
        "BitmapDrawable",
        InputStream::class.java,
        BitmapDrawable::class.java,
        DrawableDecoder(resources, streamBitmapDecoder)
    ).append(
        "BitmapDrawable",
        ParcelFileDescriptor::class.java,
        BitmapDrawable::class.java,
        DrawableDecoder(resources, parcelFileDescriptorVideoDecoder)
    ).append(
        BitmapDrawable::class.java,
        MessageHandler(
            20,
            arrayPool,
            bitmapTranscoder
        )
    ).append(
        "Animation",
        InputStream::class.java,
        GifDrawable::class.java,
        GifBitmapDecoder(imageHeaderParsers, byteBufferGifDecoder, bitmapPool)
    ).append(
        "Animation",
        ByteBuffer::class.java,
        GifDrawable::class.java,
        byteBufferGifDecoder
    ).append(
        GifDrawable::class.java,
        ImageDrawableTransformer(11)
    ).append(
        AnimatedImageType::class.java,
        AnimatedImageType::class.java,
        ModelFactory.IDENTITY
    ).append(
        "Bitmap",
        AnimatedImageType::class.java,
        Bitmap::class.java,
        FileBitmapDecoder(arrayPool)
    ).append("legacy_append", Uri::class.java, Drawable::class.java, assetVideoDecoder)
        .append(
            "legacy_append",
            Uri::class.java,
            Bitmap::class.java,
            DrawableDecoder(1, assetVideoDecoder, arrayPool)
        ).register(ScaleAdjuster(0)).append(File::class.java, ByteBuffer::class.java, ModelFactory(6))
        .append(
            File::class.java, InputStream::class.java, ModelLoaderAdapter(ModelFactory(9), 2)
        ).append(
            "legacy_append",
            File::class.java,
            File::class.java,
            BitmapIdentityDecoder(2)
        ).append(
            File::class.java,
            ParcelFileDescriptor::class.java,
            ModelLoaderAdapter(
                ModelFactory(8),
                2
            )
        ).append(File::class.java, File::class.java, ModelFactory.IDENTITY)
        .register(com.bumptech.glide.load.data.l_2(bitmapPool))
    // Uses the same Robolectric check: ScaleAdjuster(2) is registered only on a real device or
    // emulator.
    if ("robolectric" != Build.FINGERPRINT) {
        registry.register(ScaleAdjuster(2))
    }
    val context2 = appContext
    val isToDiskMode = DataCache(context2)
    val factory1 = ContextLoaderFactory(context2, 1)
    val isToDiskModeItems = AppHelper(context2)

    // Each resource loader is registered for both the primitive int class and the boxed Integer
    // class, so an id matches in either form.
    registry.append(
        java.lang.Integer.TYPE,
        InputStream::class.java,
        isToDiskMode
    ).append(
        Integer::class.java,
        InputStream::class.java,
        isToDiskMode
    ).append(
        java.lang.Integer.TYPE,
        AssetFileDescriptor::class.java,
        factory1
    ).append(
        Integer::class.java,
        AssetFileDescriptor::class.java,
        factory1
    ).append(
        java.lang.Integer.TYPE,
        Drawable::class.java,
        isToDiskModeItems
    ).append(
        Integer::class.java,
        Drawable::class.java,
        isToDiskModeItems
    ).append(
        Uri::class.java,
        InputStream::class.java,
        ContextUriLoader(context2, 0)
    ).append(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        ContextAssetLoader(context2, 1)
    )
    val factory = CallbackHandler(resources, 27)
    val openResourceIntMode = ResourceAssetLoader(resources)
    val parserFactory = SourceLoaderFactory(resources, 25)
    registry.append(
        Integer::class.java,
        Uri::class.java,
        factory
    ).append(java.lang.Integer.TYPE, Uri::class.java, factory
    ).append(
        Integer::class.java,
        AssetFileDescriptor::class.java,
        openResourceIntMode
    ).append(
        java.lang.Integer.TYPE,
        AssetFileDescriptor::class.java,
        openResourceIntMode
    ).append(Integer::class.java, InputStream::class.java, parserFactory
    ).append(java.lang.Integer.TYPE, InputStream::class.java, parserFactory
    ).append(
        String::class.java,
        InputStream::class.java,
        BarcodeSink(24)
    ).append(Uri::class.java, InputStream::class.java, BarcodeSink(24)).append(
        String::class.java,
        InputStream::class.java,
        ModelFactory(13)
    ).append(
        String::class.java,
        ParcelFileDescriptor::class.java,
        ModelFactory(12)
    ).append(
        String::class.java,
        AssetFileDescriptor::class.java,
        ModelFactory(11)
    ).append(
        Uri::class.java,
        InputStream::class.java,
        MultiCallback(context2.assets, 23)
    ).append(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        ActionDispatcher(context2.assets, 25)
    ).append(
        Uri::class.java,
        InputStream::class.java,
        ContextAssetLoader(context2, 2)
    ).append(
        Uri::class.java,
        InputStream::class.java,
        ContextUriLoader(context2, 1)
    ).append(
        Uri::class.java,
        InputStream::class.java,
        TypedContentLoader(context2, InputStream::class.java)
    ).append(
        Uri::class.java,
        ParcelFileDescriptor::class.java,
        TypedContentLoader(context2, ParcelFileDescriptor::class.java)
    ).append(
        Uri::class.java,
        InputStream::class.java,
        CallbackHandler(contentResolver, 28)
    ).append(
        Uri::class.java,
        ParcelFileDescriptor::class.java,
        SourceLoaderFactory(contentResolver, 26)
    ).append(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        CallbackDispatcher(contentResolver, 21)
    ).append(Uri::class.java, InputStream::class.java, ModelFactory(14)).append(
        URL::class.java,
        InputStream::class.java,
        ProtoListFactory(7)
    ).append(
        Uri::class.java, File::class.java, ContextAssetLoader(context2, 0)
    ).append(
        StreamModel::class.java,
        InputStream::class.java,
        CallbackHandler(0.toByte(), 29)
    ).append(
        ByteArray::class.java,
        ByteBuffer::class.java,
        ModelFactory(2)
    ).append(
        ByteArray::class.java,
        InputStream::class.java,
        ModelFactory(4)
    ).append(Uri::class.java, Uri::class.java, ModelFactory.IDENTITY
    ).append(Drawable::class.java, Drawable::class.java, ModelFactory.IDENTITY
    ).append(
        "legacy_append",
        Drawable::class.java,
        Drawable::class.java,
        BitmapIdentityDecoder(1)
    ).register(
        Bitmap::class.java,
        BitmapDrawable::class.java,
        ResourceAssetLoader(resources)
    ).register(
        Bitmap::class.java,
        ByteArray::class.java,
        compressor
    ).register(
        Drawable::class.java,
        ByteArray::class.java,
        TaggedHolder(
            arrayPool,
            compressor,
            intQueue,
            9
        )
    ).register(GifDrawable::class.java, ByteArray::class.java, intQueue)
    val byteBufferVideoDecoder = ImageDecoderPool(arrayPool, StreamFunctionAdapter(9))
    registry.append(
        "legacy_append",
        ByteBuffer::class.java,
        Bitmap::class.java,
        byteBufferVideoDecoder
    ).append(
        "legacy_append",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        DrawableDecoder(resources, byteBufferVideoDecoder)
    )
    // initNonAnn must be empty. Any element makes this throw instead of returning the registry.
    val iterator = initNonAnn.iterator()
    if (iterator.hasNext()) {
        throw UrlBuilder.createUnexpectedItemException(iterator)
    }
    return registry
}

fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderHolder {
    return ImageReaderHolder(ImageReader.newInstance(width, height, format, maxImages))
}

fun netKey(a: Int, b: Int): Boolean {
    return a == b
}

fun natKey(a: Int, b: Int): Boolean {
    return a == b
}

@Throws(IOException::class)
fun findZipCentralDirectory(file: RandomAccessFile): TimeInterval {
    val len = file.length()

    // The end of central directory record is at least 22 bytes long.
    if (len < 22) {
        throw ZipException("File too short to be a zip file: ${file.length()}")
    }

    // The record may be followed by a variable-length comment, so the search is bounded.
    val maxSearchRange = 65_558L
    val minIndex = 0L.coerceAtLeast(len - maxSearchRange)

    // Search backwards, starting at len - 22.
    val scanStart = len - 22
    val emarkerBytes = 0x06054b50
    // RandomAccessFile.readInt reads big-endian, while ZIP stores this end-of-central-directory
    // signature little-endian, so the constant is byte-reversed to compare directly.
    val signature = Integer.reverseBytes(emarkerBytes)
    // Steps back one byte at a time, so the first match found is the signature closest to the end
    // of the file.
    for (i in scanStart downTo minIndex) {
        file.seek(i)

        // Read a 4-byte signature block.
        val currentSig = file.readInt()

        if (currentSig == signature) {
            // Found the signature. Skip fixed fields:
            file.skipBytes(2) // Number of this disk (offset 4)
            file.skipBytes(2) // Disk where central directory starts (offset 6)
            file.skipBytes(2) // Number of central directory records on this disk (offset 8)
            file.skipBytes(2) // Total number of central directory records (offset 10)

            val result = TimeInterval()

            // Values are little-endian.
            // Length of the central directory (offset 12)
            result.endTime = Integer.reverseBytes(file.readInt()).toLong() and 4294967295L
            // Offset to the start of the central directory, relative to the start of the archive (offset 16)
            result.startTime = Integer.reverseBytes(file.readInt()).toLong() and 4294967295L

            return result
        }
    }

    throw ZipException("End Of Central Directory signature not found")
}

/**
 * Returns "" for a null context, missing preferences or an absent key.
 */
fun getCodePeople(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("codePeople", "")
}

fun getDescription(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("description", "")
}

/**
 * Matching is exact and case-sensitive. Any other name throws.
 */
fun resolveDigest(digestName: String): Fa.p_2 {
    if (digestName == "SHA-256") {
        return DigestAlgorithms.SHA256
    } else if (digestName == "SHA-512") {
        return DigestAlgorithms.SHA512
    } else if (digestName == "SHAKE128") {
        return DigestAlgorithms.SHAKE128
    } else if (digestName == "SHAKE256") {
        return DigestAlgorithms.SHAKE256
    } else {
        throw IllegalArgumentException("unrecognized digest: $digestName")
    }
}

/**
 * Names always appear in the order IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE, whatever the bit order.
 * Flags 5 give "IMAGE_CAPTURE|PREVIEW", 0 gives an empty string, and other bits are ignored.
 */
fun captureModesToString(flags: Int): String {
    val out = ArrayList<String>()
    if (flags and 4 != 0) {
        out.add("IMAGE_CAPTURE")
    }
    if (flags and 1 != 0) {
        out.add("PREVIEW")
    }
    if (flags and 2 != 0) {
        out.add("VIDEO_CAPTURE")
    }
    return java.lang.String.join("|", out)
}

fun getIdPeople(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("idPeople", "")
}

fun getIdSchoolYear(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("idSchoolYear", "")
}

fun getLastName(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("lastName", "")
}

fun getName(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("name", "")
}

fun getRol(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("rol", "")
}

fun getToken(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("token", "")
}

/**
 * A stored value gets a trailing "/" added when it lacks one. A value of 0 or 1 character reverts
 * to the default.
 */
fun getUrlSchool(context: Context?): String {
    val data = "https://google.com/"
    if (context == null) {
        return data
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return data
    }
    val value = if ((preferences.getString("urlSchool", "https://google.com/") != null)) {
        CommonUtils.getTrimmedPref(
            preferences,
            "urlSchool",
            "https://google.com/"
        )
    } else data
    // The length check runs on the trimmed value, so whitespace-only input also falls back to the
    // default.
    return if (value.length > 1) {
        if (!CommonUtils.endsWithIgnoreCase(value, 1, "/")) {
            "$value/"
        } else {
            value
        }
    } else {
        data
    }
}

/**
 * Follows the same rules as getUrlSchool, but reads the "urlSchool2" key.
 */
fun getUrlSchool2(context: Context?): String {
    val data = "https://google.com/"
    if (context == null) {
        return data
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return data
    }
    val value = if ((preferences.getString("urlSchool2", "https://google.com/") != null)) {
        CommonUtils.getTrimmedPref(
            preferences,
            "urlSchool2",
            "https://google.com/"
        )
    } else data
    return if (value.length > 1) {
        if (!CommonUtils.endsWithIgnoreCase(value, 1, "/")) {
            "$value/"
        } else {
            value
        }
    } else {
        data
    }
}

fun getUser(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", 0)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("user", "")
}

fun hashBytes(arr: ByteArray?): Int {
    if (arr == null) {
        return 0
    }
    // Seeding with size + 1 gives 1 for an empty array. For [2] the result is 2 * 257 xor 2 = 512.
    var i = arr.size + 1
    for (v in arr.indices.reversed()) {
        // Bytes are sign-extended, so a negative byte also flips the upper bits.
        i = i * 257 xor arr[v].toInt()
    }
    return i
}

fun hashInts(arr: IntArray?): Int {
    if (arr == null) {
        return 0
    }
    var i = arr.size + 1
    for (v in arr.indices.reversed()) {
        i = i * 257 xor arr[v]
    }
    return i
}
