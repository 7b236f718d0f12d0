package pe.telbevio.tools.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A readable file path for a picked Uri: a file Uri gives its own path; any other (content)
 * Uri is copied into a local file, named as the provider names it, and that copy's path is
 * returned.
 */
public final class FilePathResolver {

    private FilePathResolver() {
    }

    /**
     * location is where the copy goes: an existing directory path, or else the name of a folder
     * under the app's cache directory. Returns null when the Uri can not be read.
     */
    public static String getPath(Context context, Uri uri, String location) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir;
        if (location != null && new File(location).isDirectory()) {
            dir = new File(location);
        } else {
            String folder = location == null || location.trim().isEmpty() ? "picked" : location.trim();
            dir = new File(context.getCacheDir(), new File(folder).getName());
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return target.getAbsolutePath();
    }

    /** The file name the provider gives for uri, or the Uri's last path segment. */
    private static String displayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "file";
        }
        return new File(name).getName();
    }
}
