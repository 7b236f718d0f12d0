/*
 * Runs one of two jobs as a Runnable, chosen by kind. Kind 0 downloads a URL into the app's cache
 * directory, turns the saved file into a FileProvider content URI and opens it with an ACTION_VIEW
 * intent. Any other kind passes three strings to AttendanceFragment.openJustify. The four
 * constructor values are untyped, and each branch casts them to what it needs, so the caller must
 * match the types to the kind. In the download path, bytes flow from an HTTP GET into a cache
 * file, then to a viewer whose MIME type comes from an extension table built in code. The
 * fragment's loading dialog is closed after the download, and a failure shows a toast instead of
 * opening a viewer.
 */
package app.library

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.work.impl.WorkDatabase
import attendance.AttendanceFragment
import app.async.dispatch.DispatchingCallback
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one job. target is the object the job acts on, the three args are its inputs, and kind
 * picks the branch in run. All five are read-only public properties typed as Any?, so nothing is
 * checked until run casts them. For kind 0 the caller must pass a LibraryFragment and three
 * Strings: a URL, a path relative to the cache directory, and the name used for the MIME lookup.
 * For any other kind it must pass an AttendanceFragment, two Strings or nulls, and a Ref.ObjectRef
 * holding a String. A wrong type shows up only as a cast exception thrown from run.
 */
class TaskRunner(val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
              val kind: Int) : Runnable {
    /**
     * Does all its work on whichever thread calls it and returns nothing. Results reach the user
     * only through the toast, the viewer intent or openJustify. The argument casts in both
     * branches sit outside any try block, so a mismatched argument escapes from run as an
     * exception rather than being caught.
     */
    override fun run() {
        // Only 0 is matched explicitly. Every other value, negative ones included, falls to the
        // else branch, so kind 1 and kind 7 behave the same.
        when (kind) {
            // Download-and-open job. The steps run in a fixed order: make folders, connect, copy
            // the body to a cache file, turn the file into a content URI, close the loading
            // dialog, then launch a viewer. The viewer step depends on the Uri left behind by the
            // earlier steps, and it is skipped when any of them fails.
            0 -> {
                // The three arguments are read as non-null Strings. url is fetched with GET,
                // localpath is resolved against the cache directory, and filename1 only feeds the
                // MIME lookup further down. A null or non-String value throws here, before the
                // dialog-closing code, so in that case run ends and the loading dialog is left as
                // it was.
                val url = firstArg as String
                val localpath = secondArg as String
                val filename1 = thirdArg as String
                // fragment supplies everything on the Android side. Its binding root view gives
                // the Context for cacheDir and FileProvider and is the post target for the toast,
                // and the fragment also owns the loading dialog and starts the viewer. This cast
                // reads the constructor's target, and it must come before the local Uri declared
                // below, which hides that name for the rest of the branch.
                val fragment = target as LibraryFragment
                // permitAll builds a thread policy with no StrictMode checks enabled, so the
                // network and disk calls below are not flagged on the calling thread.
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                // setThreadPolicy applies only to the current thread, and the policy stays in
                // force after run returns, for any later work on the same thread.
                StrictMode.setThreadPolicy(policy)
                // Progress is logged under the tag DOWN at the start, on finish and with the saved
                // path, so one download can be followed in logcat by that tag.
                Log.d("DOWN", "Downloading...")
                // This local shadows the constructor property target. From here to the end of the
                // branch, target means the content URI, not the fragment. It is assigned only as
                // the last line of the try block, and the catch resets it to null, so a non-null
                // value later means the file was fully written and a URI was made for it.
                var target: Uri? = null
                // Folder creation, connecting, copying and URI creation share one catch, so a
                // failure at any step skips every later step in this block.
                try {
                    // lastIndexOf returns the last '/', so every folder before it is created, such
                    // as "docs" for "docs/report.pdf". A path with no slash gives -1
                    // and a single leading slash gives 0. Both skip this step, and the file is written
                    // straight under cacheDir.
                    var lastSlash = localpath.lastIndexOf('/')
                    // A nested path works the same way. With localpath "a/b/c.pdf", lastSlash is
                    // 3, folder is "a/b", and mkdirs creates both levels under cacheDir.
                    if (lastSlash > 0) {
                        val folder = localpath.substring(0, lastSlash)
                        // binding.root is cast to View to reach its Context. cacheDir is the app's
                        // private cache folder, the same base the file itself is resolved against
                        // further down.
                        val cacheDir = (fragment.binding.root as android.view.View).context.cacheDir
                        val fileFolder = File(cacheDir, folder)
                        // mkdirs also creates missing parent folders, and it returns false when
                        // the folder already exists. The result is not checked, so an existing
                        // folder is fine. A folder that cannot be created only shows up when the
                        // file is opened for writing, which then throws into the catch.
                        fileFolder.mkdirs()
                    }

                    // fileLength holds the size the server reports, as a Double. HttpURLConnection
                    // reports -1 when the length is unknown or larger than Int.MAX_VALUE, which
                    // becomes -1.0 here. The retry loop below tests for exactly that value.
                    var fileLength: Double
                    // openConnection is cast to HttpURLConnection. A URL whose scheme is not http
                    // or https throws ClassCastException here, and a malformed string throws
                    // MalformedURLException earlier; both land in the catch below.
                    var connection = URL(url).openConnection() as HttpURLConnection
                    // GET is also HttpURLConnection's default method. It is set explicitly here
                    // and again on every reconnect.
                    connection.requestMethod = "GET"
                    // readTimeout is 30000 ms. Any single read that waits more than 30 seconds for
                    // data throws SocketTimeoutException, which ends the download through the
                    // catch.
                    connection.readTimeout = 30000
                    // connect sends the request. The status code is not read here; for HTTP error
                    // statuses, reading inputStream further down throws an IOException, which
                    // reaches the catch.
                    connection.connect()
                    // contentLength comes from the response's Content-Length header, so it is only
                    // known after connect has returned.
                    fileLength = connection.contentLength.toDouble()
                    // Reconnect while the server reports no content length
                    if (fileLength == -1.0) {
                        // Retry budget: tries starts at 0 and the loop runs while tries <= 30, so
                        // at most 31 reconnects follow the first connection, 32 requests in all.
                        // Example: if the server sends a length on the third request, the loop
                        // runs twice (tries 0 and 1) and stops with tries at 2.
                        var tries = 0
                        // Either a reported length or a used-up budget ends the loop. In the
                        // second case the download still goes on, using the last connection, whose
                        // length is still -1.0.
                        while (fileLength == -1.0 && tries <= 30) {
                            // The old connection is released before a new one is opened, so the
                            // loop never holds two of its connections at once.
                            connection.disconnect()
                            // Each retry is a fresh GET to the same URL with the same read
                            // timeout, and there is no pause between attempts.
                            connection = URL(url).openConnection() as HttpURLConnection
                            connection.requestMethod = "GET"
                            connection.readTimeout = 30000
                            connection.connect()
                            fileLength = connection.contentLength.toDouble()
                            tries++
                        }
                    }
                    // The Context and cacheDir are read again, so the file is resolved the same
                    // way as the folder made above. path is cacheDir joined with the whole
                    // localpath, folders included; for "a/b/c.pdf" that is cacheDir/a/b/c.pdf.
                    val cacheDir = (fragment.binding.root as android.view.View).context.cacheDir
                    val path = File(cacheDir, localpath)
                    // Any earlier copy at the same path is removed before writing. The delete
                    // result is not checked, and FileOutputStream below still writes the file from
                    // byte zero rather than appending.
                    if (path.exists()) {
                        path.delete()
                    }
                    // A failure to open the file here, for example when its folder is missing,
                    // goes straight to the outer catch. The inner finally only covers the steps
                    // from reading the response onward.
                    val fos = FileOutputStream(path)
                    // BufferedOutputStream collects writes in memory and hands them to fos in
                    // larger chunks. Bytes still in its buffer reach the file only when it is
                    // flushed or closed.
                    val bos = BufferedOutputStream(fos)
                    try {
                        // use closes the response input stream when the block ends, whether the
                        // copy finishes or throws, before the finally below runs.
                        connection.inputStream.use { `is` ->
                            val buffer = ByteArray(8192)
                            // Each read fills up to 8192 bytes of buffer and returns how many it
                            // filled, storing that count in len1 before the comparison. End of
                            // stream returns -1, which stops the loop. Example: a 20000-byte body
                            // may arrive as reads of 8192, 8192 and 3616 bytes, then -1. Each
                            // chunk is written with its own length, so the stale bytes after 3616
                            // in the buffer are never written.
                            var len1: Int
                            while (`is`.read(buffer).also { len1 = it } > 0) {
                                bos.write(buffer, 0, len1)
                            }
                        }
                        // Logged only when the whole body was read without an exception.
                        Log.d("DOWN", "Finished")
                    } finally {
                        // The finally runs on success and on failure. It releases the connection
                        // first, then closes bos. Closing bos flushes its last buffered bytes into
                        // the file and closes fos with it; without this close, up to 8192 bytes at
                        // the end of the file could be missing and the file would stay open.
                        connection.disconnect()
                        bos.close()
                    }
                    // Logs the absolute path of the saved file, the same File that is passed to
                    // FileProvider next.
                    Log.d("DOWN", path.absolutePath)
                    target = FileProvider.getUriForFile(
                        (fragment.binding.root as android.view.View).context,
                        (fragment.binding.root as android.view.View).context.packageName + ".fileprovider",
                        path
                    )
                } catch (ex: Exception) {
                    // Every failure in the download or the URI step lands here. The trace is
                    // printed and logged under "DOWN", and target is reset to null. A short
                    // message is shown, and no viewer is started.
                    ex.printStackTrace()
                    // ex.toString gives the exception class and its message, logged under the same
                    // DOWN tag as the progress lines.
                    Log.e("DOWN", ex.toString())
                    // This makes the null check below the single test for success: with target
                    // null, the viewer block is skipped.
                    target = null
                    // run() is on a worker thread: the message is shown from the main thread.
                    (fragment.binding.root as android.view.View).post {
                        // The toast is a fixed message shown for LENGTH_SHORT. The lambda runs
                        // later on the main thread, possibly after run has already returned.
                        Toast.makeText((fragment.binding.root as android.view.View).context, "No se pudo descargar el archivo.", Toast.LENGTH_SHORT).show()
                    }
                }
                // The dialog belongs to the fragment and is read only now, after the try/catch.
                // When the argument casts at the top of the branch throw, run ends before this
                // point and the dialog is never touched.
                val loading = fragment.loading
                // The dialog is dismissed once the download has ended, whether or not it worked,
                // and only while it is still showing.
                if (loading.isShowing) {
                    // This runs before the viewer intent is built, so in both outcomes the dialog
                    // is closed first.
                    loading.dismiss()
                }
                // The viewer step runs only when the try block reached its last line and produced
                // a content URI. After any failure nothing below runs, and the toast is the only
                // feedback.
                if (target != null) {
                    // ACTION_VIEW asks the system for an app that can display the data set on this
                    // intent.
                    val intent = Intent(Intent.ACTION_VIEW)
                    // MIME type looked up by file extension
                    val type = try {
                        // The table is a JSON object literal that maps lowercase extensions,
                        // written without dots, to MIME types. It is kept as one string and parsed
                        // anew on every successful download. Lookups are by exact key, so a
                        // computed key matches only when it is lowercase and has no dot.
                        val mapData = "{\n" +
                                "\"123\": \"application/vnd.lotus-1-2-3\",\n" +
                                "    \"3dml\": \"text/vnd.in3d.3dml\",\n" +
                                "    \"3g2\": \"video/3gpp2\",\n" +
                                "    \"3gp\": \"video/3gpp\",\n" +
                                "    \"7z\": \"application/x-7z-compressed\",\n" +
                                "    \"N/A\": \"application/andrew-inset\",\n" +
                                "    \"aab\": \"application/x-authorware-bin\",\n" +
                                "    \"aac\": \"audio/x-aac\",\n" +
                                "    \"aam\": \"application/x-authorware-map\",\n" +
                                "    \"aas\": \"application/x-authorware-seg\",\n" +
                                "    \"abw\": \"application/x-abiword\",\n" +
                                "    \"ac\": \"application/pkix-attr-cert\",\n" +
                                "    \"acc\": \"application/vnd.americandynamics.acc\",\n" +
                                "    \"ace\": \"application/x-ace-compressed\",\n" +
                                "    \"acu\": \"application/vnd.acucobol\",\n" +
                                "    \"adp\": \"audio/adpcm\",\n" +
                                "    \"aep\": \"application/vnd.audiograph\",\n" +
                                "    \"afp\": \"application/vnd.ibm.modcap\",\n" +
                                "    \"ahead\": \"application/vnd.ahead.space\",\n" +
                                "    \"ai\": \"application/postscript\",\n" +
                                "    \"aif\": \"audio/x-aiff\",\n" +
                                "    \"air\": \"application/vnd.adobe.air-application-installer-package+zip\",\n" +
                                "    \"ait\": \"application/vnd.dvb.ait\",\n" +
                                "    \"ami\": \"application/vnd.amiga.ami\",\n" +
                                "    \"apk\": \"application/vnd.android.package-archive\",\n" +
                                "    \"application\": \"application/x-ms-application\",\n" +
                                "    \"apr\": \"application/vnd.lotus-approach\",\n" +
                                "    \"asf\": \"video/x-ms-asf\",\n" +
                                "    \"aso\": \"application/vnd.accpac.simply.aso\",\n" +
                                "    \"atc\": \"application/vnd.acucorp\",\n" +
                                "    \"atom\": \"application/atom+xml\",\n" +
                                "    \"atomcat\": \"application/atomcat+xml\",\n" +
                                "    \"atomsvc\": \"application/atomsvc+xml\",\n" +
                                "    \"atx\": \"application/vnd.antix.game-component\",\n" +
                                "    \"au\": \"audio/basic\",\n" +
                                "    \"avi\": \"video/x-msvideo\",\n" +
                                "    \"aw\": \"application/applixware\",\n" +
                                "    \"azf\": \"application/vnd.airzip.filesecure.azf\",\n" +
                                "    \"azs\": \"application/vnd.airzip.filesecure.azs\",\n" +
                                "    \"azw\": \"application/vnd.amazon.ebook\",\n" +
                                "    \"bcpio\": \"application/x-bcpio\",\n" +
                                "    \"bdf\": \"application/x-font-bdf\",\n" +
                                "    \"bdm\": \"application/vnd.syncml.dm+wbxml\",\n" +
                                "    \"bed\": \"application/vnd.realvnc.bed\",\n" +
                                "    \"bh2\": \"application/vnd.fujitsu.oasysprs\",\n" +
                                "    \"bin\": \"application/octet-stream\",\n" +
                                "    \"bmi\": \"application/vnd.bmi\",\n" +
                                "    \"bmp\": \"image/bmp\",\n" +
                                "    \"box\": \"application/vnd.previewsystems.box\",\n" +
                                "    \"btif\": \"image/prs.btif\",\n" +
                                "    \"bz\": \"application/x-bzip\",\n" +
                                "    \"bz2\": \"application/x-bzip2\",\n" +
                                "    \"c\": \"text/x-c\",\n" +
                                "    \"c11amc\": \"application/vnd.cluetrust.cartomobile-config\",\n" +
                                "    \"c11amz\": \"application/vnd.cluetrust.cartomobile-config-pkg\",\n" +
                                "    \"c4g\": \"application/vnd.clonk.c4group\",\n" +
                                "    \"cab\": \"application/vnd.ms-cab-compressed\",\n" +
                                "    \"car\": \"application/vnd.curl.car\",\n" +
                                "    \"cat\": \"application/vnd.ms-pki.seccat\",\n" +
                                "    \"ccxml\": \"application/ccxml+xml,\",\n" +
                                "    \"cdbcmsg\": \"application/vnd.contact.cmsg\",\n" +
                                "    \"cdkey\": \"application/vnd.mediastation.cdkey\",\n" +
                                "    \"cdmia\": \"application/cdmi-capability\",\n" +
                                "    \"cdmic\": \"application/cdmi-container\",\n" +
                                "    \"cdmid\": \"application/cdmi-domain\",\n" +
                                "    \"cdmio\": \"application/cdmi-object\",\n" +
                                "    \"cdmiq\": \"application/cdmi-queue\",\n" +
                                "    \"cdx\": \"chemical/x-cdx\",\n" +
                                "    \"cdxml\": \"application/vnd.chemdraw+xml\",\n" +
                                "    \"cdy\": \"application/vnd.cinderella\",\n" +
                                "    \"cer\": \"application/pkix-cert\",\n" +
                                "    \"cgm\": \"image/cgm\",\n" +
                                "    \"chat\": \"application/x-chat\",\n" +
                                "    \"chm\": \"application/vnd.ms-htmlhelp\",\n" +
                                "    \"chrt\": \"application/vnd.kde.kchart\",\n" +
                                "    \"cif\": \"chemical/x-cif\",\n" +
                                "    \"cii\": \"application/vnd.anser-web-certificate-issue-initiation\",\n" +
                                "    \"cil\": \"application/vnd.ms-artgalry\",\n" +
                                "    \"cla\": \"application/vnd.claymore\",\n" +
                                "    \"class\": \"application/java-vm\",\n" +
                                "    \"clkk\": \"application/vnd.crick.clicker.keyboard\",\n" +
                                "    \"clkp\": \"application/vnd.crick.clicker.palette\",\n" +
                                "    \"clkt\": \"application/vnd.crick.clicker.template\",\n" +
                                "    \"clkw\": \"application/vnd.crick.clicker.wordbank\",\n" +
                                "    \"clkx\": \"application/vnd.crick.clicker\",\n" +
                                "    \"clp\": \"application/x-msclip\",\n" +
                                "    \"cmc\": \"application/vnd.cosmocaller\",\n" +
                                "    \"cmdf\": \"chemical/x-cmdf\",\n" +
                                "    \"cml\": \"chemical/x-cml\",\n" +
                                "    \"cmp\": \"application/vnd.yellowriver-custom-menu\",\n" +
                                "    \"cmx\": \"image/x-cmx\",\n" +
                                "    \"cod\": \"application/vnd.rim.cod\",\n" +
                                "    \"cpio\": \"application/x-cpio\",\n" +
                                "    \"cpt\": \"application/mac-compactpro\",\n" +
                                "    \"crd\": \"application/x-mscardfile\",\n" +
                                "    \"crl\": \"application/pkix-crl\",\n" +
                                "    \"cryptonote\": \"application/vnd.rig.cryptonote\",\n" +
                                "    \"csh\": \"application/x-csh\",\n" +
                                "    \"csml\": \"chemical/x-csml\",\n" +
                                "    \"csp\": \"application/vnd.commonspace\",\n" +
                                "    \"css\": \"text/css\",\n" +
                                "    \"csv\": \"text/csv\",\n" +
                                "    \"cu\": \"application/cu-seeme\",\n" +
                                "    \"curl\": \"text/vnd.curl\",\n" +
                                "    \"cww\": \"application/prs.cww\",\n" +
                                "    \"dae\": \"model/vnd.collada+xml\",\n" +
                                "    \"daf\": \"application/vnd.mobius.daf\",\n" +
                                "    \"davmount\": \"application/davmount+xml\",\n" +
                                "    \"dcurl\": \"text/vnd.curl.dcurl\",\n" +
                                "    \"dd2\": \"application/vnd.oma.dd2+xml\",\n" +
                                "    \"ddd\": \"application/vnd.fujixerox.ddd\",\n" +
                                "    \"deb\": \"application/x-debian-package\",\n" +
                                "    \"der\": \"application/x-x509-ca-cert\",\n" +
                                "    \"dfac\": \"application/vnd.dreamfactory\",\n" +
                                "    \"dir\": \"application/x-director\",\n" +
                                "    \"dis\": \"application/vnd.mobius.dis\",\n" +
                                "    \"djvu\": \"image/vnd.djvu\",\n" +
                                "    \"dmg\": \"application/x-apple-diskimage\",\n" +
                                "    \"dna\": \"application/vnd.dna\",\n" +
                                "    \"doc\": \"application/msword\",\n" +
                                "    \"docm\": \"application/vnd.ms-word.document.macroenabled.12\",\n" +
                                "    \"docx\": \"application/vnd.openxmlformats-officedocument.wordprocessingml.document\",\n" +
                                "    \"dotm\": \"application/vnd.ms-word.template.macroenabled.12\",\n" +
                                "    \"dotx\": \"application/vnd.openxmlformats-officedocument.wordprocessingml.template\",\n" +
                                "    \"dp\": \"application/vnd.osgi.dp\",\n" +
                                "    \"dpg\": \"application/vnd.dpgraph\",\n" +
                                "    \"dra\": \"audio/vnd.dra\",\n" +
                                "    \"dsc\": \"text/prs.lines.tag\",\n" +
                                "    \"dssc\": \"application/dssc+der\",\n" +
                                "    \"dtb\": \"application/x-dtbook+xml\",\n" +
                                "    \"dtd\": \"application/xml-dtd\",\n" +
                                "    \"dts\": \"audio/vnd.dts\",\n" +
                                "    \"dtshd\": \"audio/vnd.dts.hd\",\n" +
                                "    \"dvi\": \"application/x-dvi\",\n" +
                                "    \"dwf\": \"model/vnd.dwf\",\n" +
                                "    \"dwg\": \"image/vnd.dwg\",\n" +
                                "    \"dxf\": \"image/vnd.dxf\",\n" +
                                "    \"dxp\": \"application/vnd.spotfire.dxp\",\n" +
                                "    \"ecelp4800\": \"audio/vnd.nuera.ecelp4800\",\n" +
                                "    \"ecelp7470\": \"audio/vnd.nuera.ecelp7470\",\n" +
                                "    \"ecelp9600\": \"audio/vnd.nuera.ecelp9600\",\n" +
                                "    \"edm\": \"application/vnd.novadigm.edm\",\n" +
                                "    \"edx\": \"application/vnd.novadigm.edx\",\n" +
                                "    \"efif\": \"application/vnd.picsel\",\n" +
                                "    \"ei6\": \"application/vnd.pg.osasli\",\n" +
                                "    \"eml\": \"message/rfc822\",\n" +
                                "    \"emma\": \"application/emma+xml\",\n" +
                                "    \"eol\": \"audio/vnd.digital-winds\",\n" +
                                "    \"eot\": \"application/vnd.ms-fontobject\",\n" +
                                "    \"epub\": \"application/epub+zip\",\n" +
                                "    \"es\": \"application/ecmascript\",\n" +
                                "    \"es3\": \"application/vnd.eszigno3+xml\",\n" +
                                "    \"esf\": \"application/vnd.epson.esf\",\n" +
                                "    \"etx\": \"text/x-setext\",\n" +
                                "    \"exe\": \"application/x-msdownload\",\n" +
                                "    \"exi\": \"application/exi\",\n" +
                                "    \"ext\": \"application/vnd.novadigm.ext\",\n" +
                                "    \"ez2\": \"application/vnd.ezpix-album\",\n" +
                                "    \"ez3\": \"application/vnd.ezpix-package\",\n" +
                                "    \"f\": \"text/x-fortran\",\n" +
                                "    \"f4v\": \"video/x-f4v\",\n" +
                                "    \"fbs\": \"image/vnd.fastbidsheet\",\n" +
                                "    \"fcs\": \"application/vnd.isac.fcs\",\n" +
                                "    \"fdf\": \"application/vnd.fdf\",\n" +
                                "    \"fe_launch\": \"application/vnd.denovo.fcselayout-link\",\n" +
                                "    \"fg5\": \"application/vnd.fujitsu.oasysgp\",\n" +
                                "    \"fh\": \"image/x-freehand\",\n" +
                                "    \"fig\": \"application/x-xfig\",\n" +
                                "    \"fli\": \"video/x-fli\",\n" +
                                "    \"flo\": \"application/vnd.micrografx.flo\",\n" +
                                "    \"flv\": \"video/x-flv\",\n" +
                                "    \"flw\": \"application/vnd.kde.kivio\",\n" +
                                "    \"flx\": \"text/vnd.fmi.flexstor\",\n" +
                                "    \"fly\": \"text/vnd.fly\",\n" +
                                "    \"fm\": \"application/vnd.framemaker\",\n" +
                                "    \"fnc\": \"application/vnd.frogans.fnc\",\n" +
                                "    \"fpx\": \"image/vnd.fpx\",\n" +
                                "    \"fsc\": \"application/vnd.fsc.weblaunch\",\n" +
                                "    \"fst\": \"image/vnd.fst\",\n" +
                                "    \"ftc\": \"application/vnd.fluxtime.clip\",\n" +
                                "    \"fti\": \"application/vnd.anser-web-funds-transfer-initiation\",\n" +
                                "    \"fvt\": \"video/vnd.fvt\",\n" +
                                "    \"fxp\": \"application/vnd.adobe.fxp\",\n" +
                                "    \"fzs\": \"application/vnd.fuzzysheet\",\n" +
                                "    \"g2w\": \"application/vnd.geoplan\",\n" +
                                "    \"g3\": \"image/g3fax\",\n" +
                                "    \"g3w\": \"application/vnd.geospace\",\n" +
                                "    \"gac\": \"application/vnd.groove-account\",\n" +
                                "    \"gdl\": \"model/vnd.gdl\",\n" +
                                "    \"geo\": \"application/vnd.dynageo\",\n" +
                                "    \"gex\": \"application/vnd.geometry-explorer\",\n" +
                                "    \"ggb\": \"application/vnd.geogebra.file\",\n" +
                                "    \"ggt\": \"application/vnd.geogebra.tool\",\n" +
                                "    \"ghf\": \"application/vnd.groove-help\",\n" +
                                "    \"gif\": \"image/gif\",\n" +
                                "    \"gim\": \"application/vnd.groove-identity-message\",\n" +
                                "    \"gmx\": \"application/vnd.gmx\",\n" +
                                "    \"gnumeric\": \"application/x-gnumeric\",\n" +
                                "    \"gph\": \"application/vnd.flographit\",\n" +
                                "    \"gqf\": \"application/vnd.grafeq\",\n" +
                                "    \"gram\": \"application/srgs\",\n" +
                                "    \"grv\": \"application/vnd.groove-injector\",\n" +
                                "    \"grxml\": \"application/srgs+xml\",\n" +
                                "    \"gsf\": \"application/x-font-ghostscript\",\n" +
                                "    \"gtar\": \"application/x-gtar\",\n" +
                                "    \"gtm\": \"application/vnd.groove-tool-message\",\n" +
                                "    \"gtw\": \"model/vnd.gtw\",\n" +
                                "    \"gv\": \"text/vnd.graphviz\",\n" +
                                "    \"gxt\": \"application/vnd.geonext\",\n" +
                                "    \"h261\": \"video/h261\",\n" +
                                "    \"h263\": \"video/h263\",\n" +
                                "    \"h264\": \"video/h264\",\n" +
                                "    \"hal\": \"application/vnd.hal+xml\",\n" +
                                "    \"hbci\": \"application/vnd.hbci\",\n" +
                                "    \"hdf\": \"application/x-hdf\",\n" +
                                "    \"hlp\": \"application/winhlp\",\n" +
                                "    \"hpgl\": \"application/vnd.hp-hpgl\",\n" +
                                "    \"hpid\": \"application/vnd.hp-hpid\",\n" +
                                "    \"hps\": \"application/vnd.hp-hps\",\n" +
                                "    \"hqx\": \"application/mac-binhex40\",\n" +
                                "    \"htke\": \"application/vnd.kenameaapp\",\n" +
                                "    \"html\": \"text/html\",\n" +
                                "    \"hvd\": \"application/vnd.yamaha.hv-dic\",\n" +
                                "    \"hvp\": \"application/vnd.yamaha.hv-voice\",\n" +
                                "    \"hvs\": \"application/vnd.yamaha.hv-script\",\n" +
                                "    \"i2g\": \"application/vnd.intergeo\",\n" +
                                "    \"icc\": \"application/vnd.iccprofile\",\n" +
                                "    \"ice\": \"x-conference/x-cooltalk\",\n" +
                                "    \"ico\": \"image/x-icon\",\n" +
                                "    \"ics\": \"text/calendar\",\n" +
                                "    \"ief\": \"image/ief\",\n" +
                                "    \"ifm\": \"application/vnd.shana.informed.formdata\",\n" +
                                "    \"igl\": \"application/vnd.igloader\",\n" +
                                "    \"igm\": \"application/vnd.insors.igm\",\n" +
                                "    \"igs\": \"model/iges\",\n" +
                                "    \"igx\": \"application/vnd.micrografx.igx\",\n" +
                                "    \"iif\": \"application/vnd.shana.informed.interchange\",\n" +
                                "    \"imp\": \"application/vnd.accpac.simply.imp\",\n" +
                                "    \"ims\": \"application/vnd.ms-ims\",\n" +
                                "    \"ipfix\": \"application/ipfix\",\n" +
                                "    \"ipk\": \"application/vnd.shana.informed.package\",\n" +
                                "    \"irm\": \"application/vnd.ibm.rights-management\",\n" +
                                "    \"irp\": \"application/vnd.irepository.package+xml\",\n" +
                                "    \"itp\": \"application/vnd.shana.informed.formtemplate\",\n" +
                                "    \"ivp\": \"application/vnd.immervision-ivp\",\n" +
                                "    \"ivu\": \"application/vnd.immervision-ivu\",\n" +
                                "    \"jad\": \"text/vnd.sun.j2me.app-descriptor\",\n" +
                                "    \"jam\": \"application/vnd.jam\",\n" +
                                "    \"jar\": \"application/java-archive\",\n" +
                                "    \"java\": \"text/x-java-source,java\",\n" +
                                "    \"jisp\": \"application/vnd.jisp\",\n" +
                                "    \"jlt\": \"application/vnd.hp-jlyt\",\n" +
                                "    \"jnlp\": \"application/x-java-jnlp-file\",\n" +
                                "    \"joda\": \"application/vnd.joost.joda-archive\",\n" +
                                "    \"jpeg\": \"image/x-citrix-jpeg\",\n" +
                                "    \"jpg\": \"image/x-citrix-jpeg\",\n" +
                                "    \"jpgv\": \"video/jpeg\",\n" +
                                "    \"jpm\": \"video/jpm\",\n" +
                                "    \"js\": \"application/javascript\",\n" +
                                "    \"json\": \"application/json\",\n" +
                                "    \"karbon\": \"application/vnd.kde.karbon\",\n" +
                                "    \"kfo\": \"application/vnd.kde.kformula\",\n" +
                                "    \"kia\": \"application/vnd.kidspiration\",\n" +
                                "    \"kml\": \"application/vnd.google-earth.kml+xml\",\n" +
                                "    \"kmz\": \"application/vnd.google-earth.kmz\",\n" +
                                "    \"kne\": \"application/vnd.kinar\",\n" +
                                "    \"kon\": \"application/vnd.kde.kontour\",\n" +
                                "    \"kpr\": \"application/vnd.kde.kpresenter\",\n" +
                                "    \"ksp\": \"application/vnd.kde.kspread\",\n" +
                                "    \"ktx\": \"image/ktx\",\n" +
                                "    \"ktz\": \"application/vnd.kahootz\",\n" +
                                "    \"kwd\": \"application/vnd.kde.kword\",\n" +
                                "    \"lasxml\": \"application/vnd.las.las+xml\",\n" +
                                "    \"latex\": \"application/x-latex\",\n" +
                                "    \"lbd\": \"application/vnd.llamagraphics.life-balance.desktop\",\n" +
                                "    \"lbe\": \"application/vnd.llamagraphics.life-balance.exchange+xml\",\n" +
                                "    \"les\": \"application/vnd.hhe.lesson-player\",\n" +
                                "    \"link66\": \"application/vnd.route66.link66+xml\",\n" +
                                "    \"lrm\": \"application/vnd.ms-lrm\",\n" +
                                "    \"ltf\": \"application/vnd.frogans.ltf\",\n" +
                                "    \"lvp\": \"audio/vnd.lucent.voice\",\n" +
                                "    \"lwp\": \"application/vnd.lotus-wordpro\",\n" +
                                "    \"m21\": \"application/mp21\",\n" +
                                "    \"m3u\": \"audio/x-mpegurl\",\n" +
                                "    \"m3u8\": \"application/vnd.apple.mpegurl\",\n" +
                                "    \"m4v\": \"video/x-m4v\",\n" +
                                "    \"ma\": \"application/mathematica\",\n" +
                                "    \"mads\": \"application/mads+xml\",\n" +
                                "    \"mag\": \"application/vnd.ecowin.chart\",\n" +
                                "    \"mathml\": \"application/mathml+xml\",\n" +
                                "    \"mbk\": \"application/vnd.mobius.mbk\",\n" +
                                "    \"mbox\": \"application/mbox\",\n" +
                                "    \"mc1\": \"application/vnd.medcalcdata\",\n" +
                                "    \"mcd\": \"application/vnd.mcd\",\n" +
                                "    \"mcurl\": \"text/vnd.curl.mcurl\",\n" +
                                "    \"mdb\": \"application/x-msaccess\",\n" +
                                "    \"mdi\": \"image/vnd.ms-modi\",\n" +
                                "    \"meta4\": \"application/metalink4+xml\",\n" +
                                "    \"mets\": \"application/mets+xml\",\n" +
                                "    \"mfm\": \"application/vnd.mfmp\",\n" +
                                "    \"mgp\": \"application/vnd.osgeo.mapguide.package\",\n" +
                                "    \"mgz\": \"application/vnd.proteus.magazine\",\n" +
                                "    \"mid\": \"audio/midi\",\n" +
                                "    \"mif\": \"application/vnd.mif\",\n" +
                                "    \"mj2\": \"video/mj2\",\n" +
                                "    \"mlp\": \"application/vnd.dolby.mlp\",\n" +
                                "    \"mmd\": \"application/vnd.chipnuts.karaoke-mmd\",\n" +
                                "    \"mmf\": \"application/vnd.smaf\",\n" +
                                "    \"mmr\": \"image/vnd.fujixerox.edmics-mmr\",\n" +
                                "    \"mny\": \"application/x-msmoney\",\n" +
                                "    \"mods\": \"application/mods+xml\",\n" +
                                "    \"movie\": \"video/x-sgi-movie\",\n" +
                                "    \"mp3\": \"audio/mpeg\",\n" +
                                "    \"mp4\": \"video/mp4\",\n" +
                                "    \"mp4a\": \"audio/mp4\",\n" +
                                "    \"mpc\": \"application/vnd.mophun.certificate\",\n" +
                                "    \"mpeg\": \"video/mpeg\",\n" +
                                "    \"mpga\": \"audio/mpeg\",\n" +
                                "    \"mpkg\": \"application/vnd.apple.installer+xml\",\n" +
                                "    \"mpm\": \"application/vnd.blueice.multipass\",\n" +
                                "    \"mpn\": \"application/vnd.mophun.application\",\n" +
                                "    \"mpp\": \"application/vnd.ms-project\",\n" +
                                "    \"mpy\": \"application/vnd.ibm.minipay\",\n" +
                                "    \"mqy\": \"application/vnd.mobius.mqy\",\n" +
                                "    \"mrc\": \"application/marc\",\n" +
                                "    \"mrcx\": \"application/marcxml+xml\",\n" +
                                "    \"mscml\": \"application/mediaservercontrol+xml\",\n" +
                                "    \"mseq\": \"application/vnd.mseq\",\n" +
                                "    \"msf\": \"application/vnd.epson.msf\",\n" +
                                "    \"msh\": \"model/mesh\",\n" +
                                "    \"msl\": \"application/vnd.mobius.msl\",\n" +
                                "    \"msty\": \"application/vnd.muvee.style\",\n" +
                                "    \"mts\": \"model/vnd.mts\",\n" +
                                "    \"mus\": \"application/vnd.musician\",\n" +
                                "    \"musicxml\": \"application/vnd.recordare.musicxml+xml\",\n" +
                                "    \"mvb\": \"application/x-msmediaview\",\n" +
                                "    \"mwf\": \"application/vnd.mfer\",\n" +
                                "    \"mxf\": \"application/mxf\",\n" +
                                "    \"mxl\": \"application/vnd.recordare.musicxml\",\n" +
                                "    \"mxml\": \"application/xv+xml\",\n" +
                                "    \"mxs\": \"application/vnd.triscape.mxs\",\n" +
                                "    \"mxu\": \"video/vnd.mpegurl\",\n" +
                                "    \"n-gage\": \"application/vnd.nokia.n-gage.symbian.install\",\n" +
                                "    \"n3\": \"text/n3\",\n" +
                                "    \"nbp\": \"application/vnd.wolfram.player\",\n" +
                                "    \"nc\": \"application/x-netcdf\",\n" +
                                "    \"ncx\": \"application/x-dtbncx+xml\",\n" +
                                "    \"ngdat\": \"application/vnd.nokia.n-gage.data\",\n" +
                                "    \"nlu\": \"application/vnd.neurolanguage.nlu\",\n" +
                                "    \"nml\": \"application/vnd.enliven\",\n" +
                                "    \"nnd\": \"application/vnd.noblenet-directory\",\n" +
                                "    \"nns\": \"application/vnd.noblenet-sealer\",\n" +
                                "    \"nnw\": \"application/vnd.noblenet-web\",\n" +
                                "    \"npx\": \"image/vnd.net-fpx\",\n" +
                                "    \"nsf\": \"application/vnd.lotus-notes\",\n" +
                                "    \"oa2\": \"application/vnd.fujitsu.oasys2\",\n" +
                                "    \"oa3\": \"application/vnd.fujitsu.oasys3\",\n" +
                                "    \"oas\": \"application/vnd.fujitsu.oasys\",\n" +
                                "    \"obd\": \"application/x-msbinder\",\n" +
                                "    \"oda\": \"application/oda\",\n" +
                                "    \"odb\": \"application/vnd.oasis.opendocument.database\",\n" +
                                "    \"odc\": \"application/vnd.oasis.opendocument.chart\",\n" +
                                "    \"odf\": \"application/vnd.oasis.opendocument.formula\",\n" +
                                "    \"odft\": \"application/vnd.oasis.opendocument.formula-template\",\n" +
                                "    \"odg\": \"application/vnd.oasis.opendocument.graphics\",\n" +
                                "    \"odi\": \"application/vnd.oasis.opendocument.image\",\n" +
                                "    \"odm\": \"application/vnd.oasis.opendocument.text-master\",\n" +
                                "    \"odp\": \"application/vnd.oasis.opendocument.presentation\",\n" +
                                "    \"ods\": \"application/vnd.oasis.opendocument.spreadsheet\",\n" +
                                "    \"odt\": \"application/vnd.oasis.opendocument.text\",\n" +
                                "    \"oga\": \"audio/ogg\",\n" +
                                "    \"ogv\": \"video/ogg\",\n" +
                                "    \"ogx\": \"application/ogg\",\n" +
                                "    \"onetoc\": \"application/onenote\",\n" +
                                "    \"opf\": \"application/oebps-package+xml\",\n" +
                                "    \"org\": \"application/vnd.lotus-organizer\",\n" +
                                "    \"osf\": \"application/vnd.yamaha.openscoreformat\",\n" +
                                "    \"osfpvg\": \"application/vnd.yamaha.openscoreformat.osfpvg+xml\",\n" +
                                "    \"otc\": \"application/vnd.oasis.opendocument.chart-template\",\n" +
                                "    \"otf\": \"application/x-font-otf\",\n" +
                                "    \"otg\": \"application/vnd.oasis.opendocument.graphics-template\",\n" +
                                "    \"oth\": \"application/vnd.oasis.opendocument.text-web\",\n" +
                                "    \"oti\": \"application/vnd.oasis.opendocument.image-template\",\n" +
                                "    \"otp\": \"application/vnd.oasis.opendocument.presentation-template\",\n" +
                                "    \"ots\": \"application/vnd.oasis.opendocument.spreadsheet-template\",\n" +
                                "    \"ott\": \"application/vnd.oasis.opendocument.text-template\",\n" +
                                "    \"oxt\": \"application/vnd.openofficeorg.extension\",\n" +
                                "    \"p\": \"text/x-pascal\",\n" +
                                "    \"p10\": \"application/pkcs10\",\n" +
                                "    \"p12\": \"application/x-pkcs12\",\n" +
                                "    \"p7b\": \"application/x-pkcs7-certificates\",\n" +
                                "    \"p7m\": \"application/pkcs7-mime\",\n" +
                                "    \"p7r\": \"application/x-pkcs7-certreqresp\",\n" +
                                "    \"p7s\": \"application/pkcs7-signature\",\n" +
                                "    \"p8\": \"application/pkcs8\",\n" +
                                "    \"par\": \"text/plain-bas\",\n" +
                                "    \"paw\": \"application/vnd.pawaafile\",\n" +
                                "    \"pbd\": \"application/vnd.powerbuilder6\",\n" +
                                "    \"pbm\": \"image/x-portable-bitmap\",\n" +
                                "    \"pcf\": \"application/x-font-pcf\",\n" +
                                "    \"pcl\": \"application/vnd.hp-pcl\",\n" +
                                "    \"pclxl\": \"application/vnd.hp-pclxl\",\n" +
                                "    \"pcurl\": \"application/vnd.curl.pcurl\",\n" +
                                "    \"pcx\": \"image/x-pcx\",\n" +
                                "    \"pdb\": \"application/vnd.palm\",\n" +
                                "    \"pdf\": \"application/pdf\",\n" +
                                "    \"pfa\": \"application/x-font-type1\",\n" +
                                "    \"pfr\": \"application/font-tdpfr\",\n" +
                                "    \"pgm\": \"image/x-portable-graymap\",\n" +
                                "    \"pgn\": \"application/x-chess-pgn\",\n" +
                                "    \"pgp\": \"application/pgp-signature\",\n" +
                                "    \"pic\": \"image/x-pict\",\n" +
                                "    \"pjpeg\": \"image/pjpeg\",\n" +
                                "    \"pki\": \"application/pkixcmp\",\n" +
                                "    \"pkipath\": \"application/pkix-pkipath\",\n" +
                                "    \"plb\": \"application/vnd.3gpp.pic-bw-large\",\n" +
                                "    \"plc\": \"application/vnd.mobius.plc\",\n" +
                                "    \"plf\": \"application/vnd.pocketlearn\",\n" +
                                "    \"pls\": \"application/pls+xml\",\n" +
                                "    \"pml\": \"application/vnd.ctc-posml\",\n" +
                                "    \"png\": \"image/x-png\",\n" +
                                "    \"pnm\": \"image/x-portable-anymap\",\n" +
                                "    \"portpkg\": \"application/vnd.macports.portpkg\",\n" +
                                "    \"potm\": \"application/vnd.ms-powerpoint.template.macroenabled.12\",\n" +
                                "    \"potx\": \"application/vnd.openxmlformats-officedocument.presentationml.template\",\n" +
                                "    \"ppam\": \"application/vnd.ms-powerpoint.addin.macroenabled.12\",\n" +
                                "    \"ppd\": \"application/vnd.cups-ppd\",\n" +
                                "    \"ppm\": \"image/x-portable-pixmap\",\n" +
                                "    \"ppsm\": \"application/vnd.ms-powerpoint.slideshow.macroenabled.12\",\n" +
                                "    \"ppsx\": \"application/vnd.openxmlformats-officedocument.presentationml.slideshow\",\n" +
                                "    \"ppt\": \"application/vnd.ms-powerpoint\",\n" +
                                "    \"pptm\": \"application/vnd.ms-powerpoint.presentation.macroenabled.12\",\n" +
                                "    \"pptx\": \"application/vnd.openxmlformats-officedocument.presentationml.presentation\",\n" +
                                "    \"prc\": \"application/x-mobipocket-ebook\",\n" +
                                "    \"pre\": \"application/vnd.lotus-freelance\",\n" +
                                "    \"prf\": \"application/pics-rules\",\n" +
                                "    \"psb\": \"application/vnd.3gpp.pic-bw-small\",\n" +
                                "    \"psd\": \"image/vnd.adobe.photoshop\",\n" +
                                "    \"psf\": \"application/x-font-linux-psf\",\n" +
                                "    \"pskcxml\": \"application/pskc+xml\",\n" +
                                "    \"ptid\": \"application/vnd.pvi.ptid1\",\n" +
                                "    \"pub\": \"application/x-mspublisher\",\n" +
                                "    \"pvb\": \"application/vnd.3gpp.pic-bw-var\",\n" +
                                "    \"pwn\": \"application/vnd.3m.post-it-notes\",\n" +
                                "    \"pya\": \"audio/vnd.ms-playready.media.pya\",\n" +
                                "    \"pyv\": \"video/vnd.ms-playready.media.pyv\",\n" +
                                "    \"qam\": \"application/vnd.epson.quickanime\",\n" +
                                "    \"qbo\": \"application/vnd.intu.qbo\",\n" +
                                "    \"qfx\": \"application/vnd.intu.qfx\",\n" +
                                "    \"qps\": \"application/vnd.publishare-delta-tree\",\n" +
                                "    \"qt\": \"video/quicktime\",\n" +
                                "    \"qxd\": \"application/vnd.quark.quarkxpress\",\n" +
                                "    \"ram\": \"audio/x-pn-realaudio\",\n" +
                                "    \"rar\": \"application/x-rar-compressed\",\n" +
                                "    \"ras\": \"image/x-cmu-raster\",\n" +
                                "    \"rcprofile\": \"application/vnd.ipunplugged.rcprofile\",\n" +
                                "    \"rdf\": \"application/rdf+xml\",\n" +
                                "    \"rdz\": \"application/vnd.data-vision.rdz\",\n" +
                                "    \"rep\": \"application/vnd.businessobjects\",\n" +
                                "    \"res\": \"application/x-dtbresource+xml\",\n" +
                                "    \"rgb\": \"image/x-rgb\",\n" +
                                "    \"rif\": \"application/reginfo+xml\",\n" +
                                "    \"rip\": \"audio/vnd.rip\",\n" +
                                "    \"rl\": \"application/resource-lists+xml\",\n" +
                                "    \"rlc\": \"image/vnd.fujixerox.edmics-rlc\",\n" +
                                "    \"rld\": \"application/resource-lists-diff+xml\",\n" +
                                "    \"rm\": \"application/vnd.rn-realmedia\",\n" +
                                "    \"rmp\": \"audio/x-pn-realaudio-plugin\",\n" +
                                "    \"rms\": \"application/vnd.jcp.javame.midlet-rms\",\n" +
                                "    \"rnc\": \"application/relax-ng-compact-syntax\",\n" +
                                "    \"rp9\": \"application/vnd.cloanto.rp9\",\n" +
                                "    \"rpss\": \"application/vnd.nokia.radio-presets\",\n" +
                                "    \"rpst\": \"application/vnd.nokia.radio-preset\",\n" +
                                "    \"rq\": \"application/sparql-query\",\n" +
                                "    \"rs\": \"application/rls-services+xml\",\n" +
                                "    \"rsd\": \"application/rsd+xml\",\n" +
                                "    \"rss\": \"application/rss+xml\",\n" +
                                "    \"rtf\": \"application/rtf\",\n" +
                                "    \"rtx\": \"text/richtext\",\n" +
                                "    \"s\": \"text/x-asm\",\n" +
                                "    \"saf\": \"application/vnd.yamaha.smaf-audio\",\n" +
                                "    \"sbml\": \"application/sbml+xml\",\n" +
                                "    \"sc\": \"application/vnd.ibm.secure-container\",\n" +
                                "    \"scd\": \"application/x-msschedule\",\n" +
                                "    \"scm\": \"application/vnd.lotus-screencam\",\n" +
                                "    \"scq\": \"application/scvp-cv-request\",\n" +
                                "    \"scs\": \"application/scvp-cv-response\",\n" +
                                "    \"scurl\": \"text/vnd.curl.scurl\",\n" +
                                "    \"sda\": \"application/vnd.stardivision.draw\",\n" +
                                "    \"sdc\": \"application/vnd.stardivision.calc\",\n" +
                                "    \"sdd\": \"application/vnd.stardivision.impress\",\n" +
                                "    \"sdkm\": \"application/vnd.solent.sdkm+xml\",\n" +
                                "    \"sdp\": \"application/sdp\",\n" +
                                "    \"sdw\": \"application/vnd.stardivision.writer\",\n" +
                                "    \"see\": \"application/vnd.seemail\",\n" +
                                "    \"seed\": \"application/vnd.fdsn.seed\",\n" +
                                "    \"sema\": \"application/vnd.sema\",\n" +
                                "    \"semd\": \"application/vnd.semd\",\n" +
                                "    \"semf\": \"application/vnd.semf\",\n" +
                                "    \"ser\": \"application/java-serialized-object\",\n" +
                                "    \"setpay\": \"application/set-payment-initiation\",\n" +
                                "    \"setreg\": \"application/set-registration-initiation\",\n" +
                                "    \"sfd-hdstx\": \"application/vnd.hydrostatix.sof-data\",\n" +
                                "    \"sfs\": \"application/vnd.spotfire.sfs\",\n" +
                                "    \"sgl\": \"application/vnd.stardivision.writer-global\",\n" +
                                "    \"sgml\": \"text/sgml\",\n" +
                                "    \"sh\": \"application/x-sh\",\n" +
                                "    \"shar\": \"application/x-shar\",\n" +
                                "    \"shf\": \"application/shf+xml\",\n" +
                                "    \"sis\": \"application/vnd.symbian.install\",\n" +
                                "    \"sit\": \"application/x-stuffit\",\n" +
                                "    \"sitx\": \"application/x-stuffitx\",\n" +
                                "    \"skp\": \"application/vnd.koan\",\n" +
                                "    \"sldm\": \"application/vnd.ms-powerpoint.slide.macroenabled.12\",\n" +
                                "    \"sldx\": \"application/vnd.openxmlformats-officedocument.presentationml.slide\",\n" +
                                "    \"slt\": \"application/vnd.epson.salt\",\n" +
                                "    \"sm\": \"application/vnd.stepmania.stepchart\",\n" +
                                "    \"smf\": \"application/vnd.stardivision.math\",\n" +
                                "    \"smi\": \"application/smil+xml\",\n" +
                                "    \"snf\": \"application/x-font-snf\",\n" +
                                "    \"spf\": \"application/vnd.yamaha.smaf-phrase\",\n" +
                                "    \"spl\": \"application/x-futuresplash\",\n" +
                                "    \"spot\": \"text/vnd.in3d.spot\",\n" +
                                "    \"spp\": \"application/scvp-vp-response\",\n" +
                                "    \"spq\": \"application/scvp-vp-request\",\n" +
                                "    \"src\": \"application/x-wais-source\",\n" +
                                "    \"sru\": \"application/sru+xml\",\n" +
                                "    \"srx\": \"application/sparql-results+xml\",\n" +
                                "    \"sse\": \"application/vnd.kodak-descriptor\",\n" +
                                "    \"ssf\": \"application/vnd.epson.ssf\",\n" +
                                "    \"ssml\": \"application/ssml+xml\",\n" +
                                "    \"st\": \"application/vnd.sailingtracker.track\",\n" +
                                "    \"stc\": \"application/vnd.sun.xml.calc.template\",\n" +
                                "    \"std\": \"application/vnd.sun.xml.draw.template\",\n" +
                                "    \"stf\": \"application/vnd.wt.stf\",\n" +
                                "    \"sti\": \"application/vnd.sun.xml.impress.template\",\n" +
                                "    \"stk\": \"application/hyperstudio\",\n" +
                                "    \"stl\": \"application/vnd.ms-pki.stl\",\n" +
                                "    \"str\": \"application/vnd.pg.format\",\n" +
                                "    \"stw\": \"application/vnd.sun.xml.writer.template\",\n" +
                                "    \"sub\": \"image/vnd.dvb.subtitle\",\n" +
                                "    \"sus\": \"application/vnd.sus-calendar\",\n" +
                                "    \"sv4cpio\": \"application/x-sv4cpio\",\n" +
                                "    \"sv4crc\": \"application/x-sv4crc\",\n" +
                                "    \"svc\": \"application/vnd.dvb.service\",\n" +
                                "    \"svd\": \"application/vnd.svd\",\n" +
                                "    \"svg\": \"image/svg+xml\",\n" +
                                "    \"swf\": \"application/x-shockwave-flash\",\n" +
                                "    \"swi\": \"application/vnd.aristanetworks.swi\",\n" +
                                "    \"sxc\": \"application/vnd.sun.xml.calc\",\n" +
                                "    \"sxd\": \"application/vnd.sun.xml.draw\",\n" +
                                "    \"sxg\": \"application/vnd.sun.xml.writer.global\",\n" +
                                "    \"sxi\": \"application/vnd.sun.xml.impress\",\n" +
                                "    \"sxm\": \"application/vnd.sun.xml.math\",\n" +
                                "    \"sxw\": \"application/vnd.sun.xml.writer\",\n" +
                                "    \"t\": \"text/troff\",\n" +
                                "    \"tao\": \"application/vnd.tao.intent-module-archive\",\n" +
                                "    \"tar\": \"application/x-tar\",\n" +
                                "    \"tcap\": \"application/vnd.3gpp2.tcap\",\n" +
                                "    \"tcl\": \"application/x-tcl\",\n" +
                                "    \"teacher\": \"application/vnd.smart.teacher\",\n" +
                                "    \"tei\": \"application/tei+xml\",\n" +
                                "    \"tex\": \"application/x-tex\",\n" +
                                "    \"texinfo\": \"application/x-texinfo\",\n" +
                                "    \"tfi\": \"application/thraud+xml\",\n" +
                                "    \"tfm\": \"application/x-tex-tfm\",\n" +
                                "    \"thmx\": \"application/vnd.ms-officetheme\",\n" +
                                "    \"tiff\": \"image/tiff\",\n" +
                                "    \"tmo\": \"application/vnd.tmobile-livetv\",\n" +
                                "    \"torrent\": \"application/x-bittorrent\",\n" +
                                "    \"tpl\": \"application/vnd.groove-tool-template\",\n" +
                                "    \"tpt\": \"application/vnd.trid.tpt\",\n" +
                                "    \"tra\": \"application/vnd.trueapp\",\n" +
                                "    \"trm\": \"application/x-msterminal\",\n" +
                                "    \"tsd\": \"application/timestamped-data\",\n" +
                                "    \"tsv\": \"text/tab-separated-values\",\n" +
                                "    \"ttf\": \"application/x-font-ttf\",\n" +
                                "    \"ttl\": \"text/turtle\",\n" +
                                "    \"twd\": \"application/vnd.simtech-mindmapper\",\n" +
                                "    \"txd\": \"application/vnd.genomatix.tuxedo\",\n" +
                                "    \"txf\": \"application/vnd.mobius.txf\",\n" +
                                "    \"txt\": \"text/plain\",\n" +
                                "    \"ufd\": \"application/vnd.ufdl\",\n" +
                                "    \"umj\": \"application/vnd.umajin\",\n" +
                                "    \"unityweb\": \"application/vnd.unity\",\n" +
                                "    \"uoml\": \"application/vnd.uoml+xml\",\n" +
                                "    \"uri\": \"text/uri-list\",\n" +
                                "    \"ustar\": \"application/x-ustar\",\n" +
                                "    \"utz\": \"application/vnd.uiq.theme\",\n" +
                                "    \"uu\": \"text/x-uuencode\",\n" +
                                "    \"uva\": \"audio/vnd.dece.audio\",\n" +
                                "    \"uvh\": \"video/vnd.dece.hd\",\n" +
                                "    \"uvi\": \"image/vnd.dece.graphic\",\n" +
                                "    \"uvm\": \"video/vnd.dece.mobile\",\n" +
                                "    \"uvp\": \"video/vnd.dece.pd\",\n" +
                                "    \"uvs\": \"video/vnd.dece.sd\",\n" +
                                "    \"uvu\": \"video/vnd.uvvu.mp4\",\n" +
                                "    \"uvv\": \"video/vnd.dece.video\",\n" +
                                "    \"vcd\": \"application/x-cdlink\",\n" +
                                "    \"vcf\": \"text/x-vcard\",\n" +
                                "    \"vcg\": \"application/vnd.groove-vcard\",\n" +
                                "    \"vcs\": \"text/x-vcalendar\",\n" +
                                "    \"vcx\": \"application/vnd.vcx\",\n" +
                                "    \"vis\": \"application/vnd.visionary\",\n" +
                                "    \"viv\": \"video/vnd.vivo\",\n" +
                                "    \"vsd\": \"application/vnd.visio\",\n" +
                                "    \"vsdx\": \"application/vnd.visio2013\",\n" +
                                "    \"vsf\": \"application/vnd.vsf\",\n" +
                                "    \"vtu\": \"model/vnd.vtu\",\n" +
                                "    \"vxml\": \"application/voicexml+xml\",\n" +
                                "    \"wad\": \"application/x-doom\",\n" +
                                "    \"wav\": \"audio/x-wav\",\n" +
                                "    \"wax\": \"audio/x-ms-wax\",\n" +
                                "    \"wbmp\": \"image/vnd.wap.wbmp\",\n" +
                                "    \"wbs\": \"application/vnd.criticaltools.wbs+xml\",\n" +
                                "    \"wbxml\": \"application/vnd.wap.wbxml\",\n" +
                                "    \"weba\": \"audio/webm\",\n" +
                                "    \"webm\": \"video/webm\",\n" +
                                "    \"webp\": \"image/webp\",\n" +
                                "    \"wg\": \"application/vnd.pmi.widget\",\n" +
                                "    \"wgt\": \"application/widget\",\n" +
                                "    \"wm\": \"video/x-ms-wm\",\n" +
                                "    \"wma\": \"audio/x-ms-wma\",\n" +
                                "    \"wmd\": \"application/x-ms-wmd\",\n" +
                                "    \"wmf\": \"application/x-msmetafile\",\n" +
                                "    \"wml\": \"text/vnd.wap.wml\",\n" +
                                "    \"wmlc\": \"application/vnd.wap.wmlc\",\n" +
                                "    \"wmls\": \"text/vnd.wap.wmlscript\",\n" +
                                "    \"wmlsc\": \"application/vnd.wap.wmlscriptc\",\n" +
                                "    \"wmv\": \"video/x-ms-wmv\",\n" +
                                "    \"wmx\": \"video/x-ms-wmx\",\n" +
                                "    \"wmz\": \"application/x-ms-wmz\",\n" +
                                "    \"woff\": \"application/x-font-woff\",\n" +
                                "    \"wpd\": \"application/vnd.wordperfect\",\n" +
                                "    \"wpl\": \"application/vnd.ms-wpl\",\n" +
                                "    \"wps\": \"application/vnd.ms-works\",\n" +
                                "    \"wqd\": \"application/vnd.wqd\",\n" +
                                "    \"wri\": \"application/x-mswrite\",\n" +
                                "    \"wrl\": \"model/vrml\",\n" +
                                "    \"wsdl\": \"application/wsdl+xml\",\n" +
                                "    \"wspolicy\": \"application/wspolicy+xml\",\n" +
                                "    \"wtb\": \"application/vnd.webturbo\",\n" +
                                "    \"wvx\": \"video/x-ms-wvx\",\n" +
                                "    \"x3d\": \"application/vnd.hzn-3d-crossword\",\n" +
                                "    \"xap\": \"application/x-silverlight-app\",\n" +
                                "    \"xar\": \"application/vnd.xara\",\n" +
                                "    \"xbap\": \"application/x-ms-xbap\",\n" +
                                "    \"xbd\": \"application/vnd.fujixerox.docuworks.binder\",\n" +
                                "    \"xbm\": \"image/x-xbitmap\",\n" +
                                "    \"xdf\": \"application/xcap-diff+xml\",\n" +
                                "    \"xdm\": \"application/vnd.syncml.dm+xml\",\n" +
                                "    \"xdp\": \"application/vnd.adobe.xdp+xml\",\n" +
                                "    \"xdssc\": \"application/dssc+xml\",\n" +
                                "    \"xdw\": \"application/vnd.fujixerox.docuworks\",\n" +
                                "    \"xenc\": \"application/xenc+xml\",\n" +
                                "    \"xer\": \"application/patch-ops-error+xml\",\n" +
                                "    \"xfdf\": \"application/vnd.adobe.xfdf\",\n" +
                                "    \"xfdl\": \"application/vnd.xfdl\",\n" +
                                "    \"xhtml\": \"application/xhtml+xml\",\n" +
                                "    \"xif\": \"image/vnd.xiff\",\n" +
                                "    \"xlam\": \"application/vnd.ms-excel.addin.macroenabled.12\",\n" +
                                "    \"xls\": \"application/vnd.ms-excel\",\n" +
                                "    \"xlsb\": \"application/vnd.ms-excel.sheet.binary.macroenabled.12\",\n" +
                                "    \"xlsm\": \"application/vnd.ms-excel.sheet.macroenabled.12\",\n" +
                                "    \"xlsx\": \"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet\",\n" +
                                "    \"xltm\": \"application/vnd.ms-excel.template.macroenabled.12\",\n" +
                                "    \"xltx\": \"application/vnd.openxmlformats-officedocument.spreadsheetml.template\",\n" +
                                "    \"xml\": \"application/xml\",\n" +
                                "    \"xo\": \"application/vnd.olpc-sugar\",\n" +
                                "    \"xop\": \"application/xop+xml\",\n" +
                                "    \"xpi\": \"application/x-xpinstall\",\n" +
                                "    \"xpm\": \"image/x-xpixmap\",\n" +
                                "    \"xpr\": \"application/vnd.is-xpr\",\n" +
                                "    \"xps\": \"application/vnd.ms-xpsdocument\",\n" +
                                "    \"xpw\": \"application/vnd.intercon.formnet\",\n" +
                                "    \"xslt\": \"application/xslt+xml\",\n" +
                                "    \"xsm\": \"application/vnd.syncml+xml\",\n" +
                                "    \"xspf\": \"application/xspf+xml\",\n" +
                                "    \"xul\": \"application/vnd.mozilla.xul+xml\",\n" +
                                "    \"xwd\": \"image/x-xwindowdump\",\n" +
                                "    \"xyz\": \"chemical/x-xyz\",\n" +
                                "    \"yaml\": \"text/yaml\",\n" +
                                "    \"yang\": \"application/yang\",\n" +
                                "    \"yin\": \"application/yin+xml\",\n" +
                                "    \"zaz\": \"application/vnd.zzazz.deck+xml\",\n" +
                                "    \"zip\": \"application/zip\",\n" +
                                "    \"zir\": \"application/vnd.zul\",\n" +
                                "    \"zmm\": \"application/vnd.handheld-entertainment+xml\"\n" +
                                "}\n"
                        // The lookup key is filename1 lowercased (Kotlin's lowercase uses the
                        // locale-independent root locale), with every dot removed, then trimmed.
                        // Example: " .Docx " becomes " .docx ", then " docx ", then "docx", giving
                        // the wordprocessingml document type; ".PDF" gives "pdf" and
                        // application/pdf. get throws JSONException for a key not in the table,
                        // and toString returns the stored string.
                        JSONObject(mapData).get(filename1.lowercase().replace(".", "").trim()).toString()
                    } catch (e: JSONException) {
                        // An extension missing from the table falls back to a generic type, so
                        // the system offers any app that can view the file.
                        "*/*"
                    }
                    // setDataAndType sets the URI and the MIME type together. Intent.setData
                    // clears any type and setType clears any data, so calling them one after the
                    // other would lose the value set first.
                    intent.setDataAndType(target, type)
                    // Grants the receiving app temporary read access to this content URI. Without
                    // the flag, a viewer in another app cannot open a FileProvider URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Starts the viewer through the fragment, on the thread running run. When no
                    // installed app handles the intent, Android throws ActivityNotFoundException,
                    // and nothing in this branch catches it.
                    fragment.startActivity(intent)
                }

            }
            else -> {
                // Attendance job. firstArg and secondArg may be null, and null becomes an empty
                // string, so openJustify gets non-null values for session and subject. A value of
                // any other type still throws ClassCastException.
                val session           = (firstArg as String?) ?: ""
                // Unlike the two strings, roll is read through the Ref box when run executes, not
                // when this TaskRunner is built, so openJustify sees any change made to the
                // captured variable in between. A null element throws instead of turning into an
                // empty string. openJustify is then called directly on the thread running run.
                val subject           = (secondArg as String?) ?: ""
                // thirdArg is a Ref.ObjectRef<String>
                val roll              = (thirdArg as Ref.ObjectRef<*>).element as String

                (target as AttendanceFragment)
                    .openJustify(session, subject, roll)
            }
        }
    }
}
