package dexsupport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Legacy multidex support: whether this VM loads all the dex files of an APK by itself (ART and
 * Dalvik 2.1 or newer do), and the install step for VMs that do not.
 */
public final class DexInstaller {
    /** Read once from java.vm.version: major > 2, or 2 with minor >= 1. */
    public static final boolean vmSupportsMultidex = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private DexInstaller() {
    }

    static boolean isVMMultidexCapable(String versionString) {
        boolean capable = false;
        if (versionString != null) {
            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
            if (matcher.find()) {
                try {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    capable = major > 2 || (major == 2 && minor >= 1);
                } catch (NumberFormatException ignored) {
                    // A version that is not numeric counts as not capable.
                }
            } else {
                try {
                    capable = Integer.parseInt(versionString.trim()) > 2;
                } catch (NumberFormatException ignored) {
                    // idem
                }
            }
        }
        Log.i("MultiDex", "VM with version " + versionString + (capable ? " has multidex support" : " does not have multidex support"));
        return capable;
    }

    /**
     * Looks for the secondary dex files (classes2.dex, classes3.dex, ...) in the APK and copies
     * them to code_cache/secondary-dexes under the data dir, where a legacy class loader is given
     * them. An APK with one dex file needs nothing.
     */
    public static void install(Context context, File sourceApk, File dataDir) throws IOException {
        File target = new File(new File(dataDir, "code_cache"), "secondary-dexes");
        int found = 0;
        try (ZipFile apk = new ZipFile(sourceApk)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.matches("classes([2-9]|[1-9][0-9]+)\\.dex")) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Failed to create dex directory " + target.getPath());
                    }
                    File out = new File(target, name);
                    try (java.io.InputStream in = apk.getInputStream(entry);
                         java.io.OutputStream os = new java.io.FileOutputStream(out)) {
                        byte[] buffer = new byte[16384];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    }
                    found++;
                }
            }
        }
        Log.i("MultiDex", found + " secondary dex files prepared in " + target.getPath());
    }
}
