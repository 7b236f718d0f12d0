/*
 * Keeps three untyped slots (rootNode, cache, cameraInfo), and each method casts them to the types
 * its own task needs, so one instance serves only the methods whose types it was filled with; a
 * mismatch fails with ClassCastException. With an AppSettings root and a host string in cache it
 * builds the settings URL. With a RootNode root and a HashMap cache it computes a crop rectangle
 * and resolves "#name" references through a name-to-node cache. With a wrapped
 * StreamConfigurationMap, a HashMap and a corrector it returns per-format output sizes, adding and
 * removing device-specific sizes and caching the result. With an activity and an AppUpdateManager
 * it starts an immediate update.
 */
package app.ui3;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.os.Build;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.auth.CameraIdInfo;
import app.camera.CropRect;
import app.core3.BaseActivity;
import app.dispatch3.DispatchingHandler;
import app.dispatch5.TaggedCallback;
import app.quirks.QuirkRegistry;
import app.settings.AppSettings;
import app.settings.VersionInfo;
import app.ui4.Dimension;
import app.ui4.LayoutGroup;
import app.ui4.LayoutNode;
import app.ui4.NamedNode;
import app.ui4.RootNode;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import app.util4.AppUtils;

/**
 * No constructor is declared, so an instance starts with all three slots null until a setter or a
 * direct field write fills them.
 */
public final class ConfigResolver {
    /**
     * Root slot: AppSettings for buildSettingsUrl, RootNode for computeCropRect and
     * resolveReference, a TaggedCallback whose target is a StreamConfigurationMap for
     * getOutputSizes2, and a BaseActivity for launchUpdateFlow.
     */
    public Object rootNode;
    /**
     * Cache slot: the host authority String in buildSettingsUrl, a format-to-sizes HashMap in
     * getOutputSizes2, a name-to-node HashMap in resolveReference and an AppUpdateManager in
     * launchUpdateFlow; no method creates the maps, so they must be put here first.
     */
    public Object cache;
    /**
     * Only getOutputSizes2 reads this slot, as a DispatchingHandler whose target is the extra-size
     * quirk and whose payload is the CameraIdInfo.
     */
    public Object cameraInfo;

    // The update check (SiaNetActivity.callUpdate, CaseLambda 9) names the same three fields by their
    // role: the activity that starts the flow (rootNode), the view that shows its snackbar
    // (cameraInfo) and the update manager (cache).

    public Object getActivity() {
        return rootNode;
    }

    public void setActivity(Object activity) {
        this.rootNode = activity;
    }

    public Object getView() {
        return cameraInfo;
    }

    public void setView(Object view) {
        this.cameraInfo = view;
    }

    /**
     * The cast runs on every call, so this throws ClassCastException while cache holds a map or a
     * host string for another method.
     */
    public AppUpdateManager getAppUpdateManager() {
        return (AppUpdateManager) cache;
    }

    public void setAppUpdateManager(AppUpdateManager appUpdateManager) {
        this.cache = appUpdateManager;
    }

    /**
     * Uses https on the host in cache, then the path segments spi, v2, platforms, android, gmp,
     * the app id and settings, with the build and display versions as query parameters.
     * Uri.Builder encodes each segment and value, and the URL constructor throws
     * MalformedURLException if the result is not a valid URL.
     */
    public static final URL buildSettingsUrl(ConfigResolver resolver) throws MalformedURLException {
        Uri.Builder uri = new Uri.Builder().scheme("https").authority((String) resolver.cache).appendPath("spi").appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp");
        AppSettings settings = (AppSettings) resolver.rootNode;
        uri = uri.appendPath(settings.appId).appendPath("settings");
        VersionInfo versionInfo = settings.versionInfo;
        uri = uri.appendQueryParameter("build_version", versionInfo.buildVersion);
        uri = uri.appendQueryParameter("display_version", versionInfo.displayVersion);
        return new URL(uri.build().toString());
    }

    /**
     * Depth-first, preorder search returning the first NamedNode whose name equals the given one;
     * the group itself is checked before its children, and each child before that child's own
     * subtree. A child that is not a NamedNode is skipped together with its subtree, even when it
     * is a LayoutGroup. Returns null when nothing matches. The group must itself be a NamedNode
     * and name must not be null, or the cast or the equals call throws.
     */
    public static NamedNode findNodeByName(LayoutGroup group, String name) {
        NamedNode groupNode = (NamedNode) group;
        if (name.equals(groupNode.name)) {
            return groupNode;
        }
        for (LayoutNode layoutNode : group.getChildren()) {
            if (!(layoutNode instanceof NamedNode)) continue;
            NamedNode namedNode = (NamedNode) layoutNode;
            if (name.equals(namedNode.name)) {
                return namedNode;
            }
            if (!(layoutNode instanceof LayoutGroup)) continue;
            NamedNode recursiveResult = ConfigResolver.findNodeByName((LayoutGroup) layoutNode, name);
            if (recursiveResult != null) {
                return recursiveResult;
            }
        }
        return null;
    }

    /**
     * Returns a rectangle at origin 0,0 sized from the root's width and height. It returns the
     * sentinel -1,-1,-1,-1 when the width is null, unspecified or in unit 9, 2 or 3, or when a
     * height is present but unspecified or in one of those units. Without a height, the height
     * follows the root's cropRect aspect ratio: width 200 with a 400 by 300 cropRect gives 300 *
     * 200 / 400 = 150; without a cropRect the result is square, 200 by 200.
     */
    public CropRect computeCropRect() {
        float cropHeight;
        CropRect cropRect;
        RootNode rootNode = (RootNode) this.rootNode;
        Dimension width = rootNode.width;
        Dimension height = rootNode.height;
        if (width != null && !width.isUnspecified() && width.unit != 9 && width.unit != 2 && width.unit != 3) {
            float cropWidth = width.resolve();
            if (height != null) {
                if (height.isUnspecified() || height.unit == 9 || height.unit == 2 || height.unit == 3) {
                    return new CropRect(-1.0f, -1.0f, -1.0f, -1.0f);
                }
                cropHeight = height.resolve();
            } else {
                cropRect = ((RootNode) this.rootNode).cropRect;
                if (cropRect != null) {
                    // This is float division, so a cropRect width of zero yields an infinite or
                    // NaN height instead of throwing.
                    cropHeight = cropRect.height * cropWidth / cropRect.width;
                } else {
                    cropHeight = cropWidth;
                }
            }
            return new CropRect(0.0f, 0.0f, cropWidth, cropHeight);
        }
        return new CropRect(-1.0f, -1.0f, -1.0f, -1.0f);
    }

    /**
     * Computes the sizes once per format. The first call reads the StreamConfigurationMap, appends
     * unreported sizes, drops excluded ones and stores the array in the cache. Later calls return
     * a clone of the stored array, so callers may change what they receive without touching the
     * cache.
     */
    public Size[] getOutputSizes2(int format) {
        HashMap<Integer, Size[]> cachedSizesMap = (HashMap<Integer, Size[]>) this.cache;
        // containsKey is tested rather than get, so a key stored with a null value returns null
        // instead of being recomputed.
        if (cachedSizesMap.containsKey(format)) {
            return cachedSizesMap.get(format) == null ? null : cachedSizesMap.get(format).clone();
        }
        Size[] originalSizes = ((StreamConfigurationMap) ((TaggedCallback) this.rootNode).target).getOutputSizes(format);
        // A null or empty result is returned unchanged and is not cached, so the next call for
        // this format queries the map again.
        if (originalSizes == null || originalSizes.length == 0) {
            AppUtils.warn("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format " + format);
            return originalSizes;
        }
        DispatchingHandler corrector = (DispatchingHandler) this.cameraInfo;
        corrector.getClass();
        ArrayList<Size> correctedSizesList = new ArrayList<Size>(Arrays.asList(originalSizes));
        ExtraSupportedOutputSizeQuirk extraQuirk = (ExtraSupportedOutputSizeQuirk) corrector.target;
        // Extra sizes apply only when the corrector holds the quirk object, and then only for
        // format 34 on the single brand and model checked below. They are appended after the
        // reported sizes, so the map's order is kept and the extras come last.
        if (extraQuirk != null) {
            // Sizes this device supports for format 34 but does not report
            Size[] extraSizes;
            if (format == 34 && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                extraSizes = new Size[]{new Size(1440, 1080), new Size(960, 720)};
            } else {
                extraSizes = new Size[0];
            }
            if (extraSizes.length > 0) {
                correctedSizesList.addAll(Arrays.asList(extraSizes));
            }
        }
        CameraIdInfo cameraIdInfo = (CameraIdInfo) corrector.payload;
        cameraIdInfo.getClass();
        // Per-device sizes to drop, keyed by camera id and format
        List<Size> sizesToExclude;
        // The exclusion list needs ExcludedSupportedSizesQuirk in the registry. Each listed brand
        // and device builds its own list, which stays empty unless the camera id and format match:
        // for example, camera 0 with format 256 on the first device drops 4160x3120 and 4000x3000.
        // An unlisted device logs a warning and excludes nothing.
        if (QuirkRegistry.INSTANCE.getQuirk(ExcludedSupportedSizesQuirk.class) == null) {
            sizesToExclude = new ArrayList<Size>();
        } else {
            String cameraId = cameraIdInfo.cameraId;
            String brand = Build.BRAND;
            if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6".equalsIgnoreCase(Build.DEVICE)) {
                sizesToExclude = new ArrayList<Size>();
                if (cameraId.equals("0") && format == 256) {
                    sizesToExclude.add(new Size(4160, 3120));
                    sizesToExclude.add(new Size(4000, 3000));
                }
            } else if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE)) {
                sizesToExclude = new ArrayList<Size>();
                if (cameraId.equals("0") && format == 256) {
                    sizesToExclude.add(new Size(4160, 3120));
                    sizesToExclude.add(new Size(4000, 3000));
                }
            } else if ("HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(Build.DEVICE)) {
                sizesToExclude = new ArrayList<Size>();
                if (cameraId.equals("0") && (format == 34 || format == 35)) {
                    sizesToExclude.add(new Size(720, 720));
                    sizesToExclude.add(new Size(400, 400));
                }
            } else if ("SAMSUNG".equalsIgnoreCase(brand) && "ON7XELTE".equalsIgnoreCase(Build.DEVICE)) {
                sizesToExclude = new ArrayList<Size>();
                if (cameraId.equals("0")) {
                    if (format == 34) {
                        sizesToExclude.add(new Size(4128, 3096));
                        sizesToExclude.add(new Size(4128, 2322));
                        sizesToExclude.add(new Size(3088, 3088));
                        sizesToExclude.add(new Size(3264, 2448));
                        sizesToExclude.add(new Size(3264, 1836));
                        sizesToExclude.add(new Size(2048, 1536));
                        sizesToExclude.add(new Size(2048, 1152));
                        sizesToExclude.add(new Size(1920, 1080));
                    } else if (format == 35) {
                        sizesToExclude.add(new Size(4128, 2322));
                        sizesToExclude.add(new Size(3088, 3088));
                        sizesToExclude.add(new Size(3264, 2448));
                        sizesToExclude.add(new Size(3264, 1836));
                        sizesToExclude.add(new Size(2048, 1536));
                        sizesToExclude.add(new Size(2048, 1152));
                        sizesToExclude.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                    sizesToExclude.add(new Size(3264, 2448));
                    sizesToExclude.add(new Size(3264, 1836));
                    sizesToExclude.add(new Size(2448, 2448));
                    sizesToExclude.add(new Size(1920, 1920));
                    sizesToExclude.add(new Size(2048, 1536));
                    sizesToExclude.add(new Size(2048, 1152));
                    sizesToExclude.add(new Size(1920, 1080));
                }
            } else if ("SAMSUNG".equalsIgnoreCase(brand) && "J7XELTE".equalsIgnoreCase(Build.DEVICE)) {
                sizesToExclude = new ArrayList<Size>();
                if (cameraId.equals("0")) {
                    if (format == 34) {
                        sizesToExclude.add(new Size(4128, 3096));
                        sizesToExclude.add(new Size(4128, 2322));
                        sizesToExclude.add(new Size(3088, 3088));
                        sizesToExclude.add(new Size(3264, 2448));
                        sizesToExclude.add(new Size(3264, 1836));
                        sizesToExclude.add(new Size(2048, 1536));
                        sizesToExclude.add(new Size(2048, 1152));
                        sizesToExclude.add(new Size(1920, 1080));
                    } else if (format == 35) {
                        sizesToExclude.add(new Size(2048, 1536));
                        sizesToExclude.add(new Size(2048, 1152));
                        sizesToExclude.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                    sizesToExclude.add(new Size(2576, 1932));
                    sizesToExclude.add(new Size(2560, 1440));
                    sizesToExclude.add(new Size(1920, 1920));
                    sizesToExclude.add(new Size(2048, 1536));
                    sizesToExclude.add(new Size(2048, 1152));
                    sizesToExclude.add(new Size(1920, 1080));
                }
            } else if ("REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                sizesToExclude = new ArrayList<Size>();
                if (cameraId.equals("0") && format == 256) {
                    sizesToExclude.add(new Size(9280, 6944));
                }
            } else {
                AppUtils.warn("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                // The immutable empty list is enough here, because the list is only read.
                sizesToExclude = Collections.emptyList();
            }
        }
        if (!sizesToExclude.isEmpty()) {
            // removeAll drops every occurrence of an excluded size, since Size equality compares
            // width and height. That includes an extra size appended above if it is also listed
            // for exclusion.
            correctedSizesList.removeAll(sizesToExclude);
        }
        // An empty result is still cached and returned as an empty array; only this warning marks
        // it.
        if (correctedSizesList.isEmpty()) {
            AppUtils.warn("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        Size[] correctedSizeArray = correctedSizesList.toArray(new Size[0]);
        cachedSizesMap.put(format, correctedSizeArray);
        return correctedSizeArray.clone();
    }

    /**
     * Strips matching double or single quotes and unescapes the quote they used, removes
     * backslash-newline continuations and turns each \A into a newline. Only a result longer than
     * one character that starts with # is looked up, so a quoted #header resolves refName header,
     * while a bare header or a lone # returns null.
     */
    public NamedNode resolveReference(String rawName) {
        NamedNode node = null;
        if (rawName == null) {
            return null;
        }
        String name = rawName;
        if (name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
            name = name.replace("\\\"", "\"");
        } else if (name.startsWith("'") && name.endsWith("'")) {
            name = name.substring(1, name.length() - 1);
            name = name.replace("\\'", "'");
        }
        name = name.replace("\\\n", "");
        if ((name = name.replace("\\A", "\n")).length() > 1 && name.startsWith("#")) {
            String refName = name.substring(1);
            if (refName == null || refName.length() == 0) {
                return null;
            }
            // A match on the root's own name is answered directly and never enters the cache.
            if (refName.equals(((RootNode) this.rootNode).name)) {
                node = (RootNode) this.rootNode;
            } else {
                HashMap cacheMap = (HashMap) this.cache;
                if (cacheMap.containsKey(refName)) {
                    node = (NamedNode) cacheMap.get(refName);
                } else {
                    // A miss is searched from the root, and the result is stored even when it is
                    // null, so a name that matches nothing is searched only once. Nothing here
                    // clears the cache, so a node renamed or added later is not found under a name
                    // already cached.
                    node = ConfigResolver.findNodeByName((RootNode) this.rootNode, refName);
                    cacheMap.put(refName, node);
                }
            }
        }
        return node;
    }

    /**
     * Starts an immediate update with asset-pack deletion disallowed, using request code 50, the
     * code the activity receives with the flow's result. A null updateInfo does nothing. Any
     * throwable, checked or not, is rethrown unwrapped through sneakyThrow.
     */
    public void launchUpdateFlow(AppUpdateInfo updateInfo) {
        try {
            // An immediate update that may not delete asset packs, started from the activity.
            AppUpdateOptions installRequest = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build();
            AppUpdateManager updateManager = (AppUpdateManager) this.cache;
            BaseActivity activity = (BaseActivity) this.rootNode;
            if (updateInfo != null) {
                updateManager.startUpdateFlowForResult(updateInfo, activity, installRequest, 50);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type inference makes T an unchecked type at the call site, so a checked exception passes
     * with no throws clause. The method never returns normally; its RuntimeException return type
     * only lets the caller write the call as a throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
