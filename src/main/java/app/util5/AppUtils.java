/*
 * Collects static helpers that share no state. They cover fixed-width integer packing in both byte
 * orders, and a keyed hash tree in which computeTreeRoot repeatedly calls computeTreeNode to fold
 * leaves into one root. They also bridge Play services Tasks to TaskCompletionSource and to
 * coroutine suspension, offer small view, bundle and animator utilities, and build two
 * course-related network requests. The abstract members have no body here and no method in this
 * class calls them. The byte helpers need four or eight bytes from the offset, or they throw
 * ArrayIndexOutOfBoundsException.
 */
package app.util5;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.MultiCallback;
import app.camera.StringBuilderFactory;
import app.compat.BundleApi34;
import kotlinx.coroutines.CancellableContinuationImpl;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import listeners.CourseCallback;
import app.crypto.ByteArrays;
import app.dispatch3.CalendarBinding;
import app.events.TimedEvent;
import app.executors.ImmediateExecutor;
import remote.callbacks.CourseListCallback;
import urls.UrlBuilder;
import app.listeners.CompletionListener;
import app.loading.LoadState;
import app.network.callbacks.RxResultMapper;
import app.params.TreeParameters;
import app.requests.JsonObjectRequestHolder;
import androidx.activity.result.ActivityResult;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.strings.Concat;
import kotlin.coroutines.Continuation;
import app.util3.AppHelpers;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.modules.http.header.CompetenceHeader;

public abstract class AppUtils {

    /**
     * Reads eight bytes as a little-endian long: the word at off is the low half and the word at
     * off+4 the high half. Masking each with 0xffffffffL stops sign extension; without it a low
     * word of -1 would set all 64 bits.
     */
    public static long readLongLE(byte[] bs, int off) {
        int lo = readIntLE(bs, off);
        int hi = readIntLE(bs, off + 4);
        return ((hi & 0xffffffffL) << 32) | ((lo & 0xffffffffL));
    }

    /**
     * Writes n as eight big-endian bytes, high 32 bits at off and low 32 bits at off+4, so
     * 0x0102030405060708 becomes 01 02 03 04 05 06 07 08.
     */
    public static void writeLongBE(byte[] bs, long n, int off) {
        writeIntBE(bs, (int) (n >>> 32), off);
        writeIntBE(bs, (int) (n >>> 0), off + 4);
    }

    /**
     * Adds a do-nothing animator lasting the largest start delay plus duration, so the set runs
     * until the latest child ends. For example, children of (delay 100, 200 ms) and (delay 0, 250
     * ms) give a 300 ms filler. The caller's list is changed in place, with the filler at index 0,
     * and an empty list gets a zero-length filler.
     */
    public static void playTogetherPadded(AnimatorSet set, ArrayList<Animator> animators) {
        int animatorCount = animators.size();
        long maxEnd = 0;
        for (int i = 0; i < animatorCount; i++) {
            Animator anim = animators.get(i);
            long end = anim.getStartDelay() + anim.getDuration();
            maxEnd = Math.max(maxEnd, end);
        }

        // an empty animator that lasts as long as the longest child keeps the set running that long
        Animator ghostForDuration = ValueAnimator.ofInt(0, 0).setDuration(maxEnd);
        animators.add(0, ghostForDuration);

        set.playTogether(animators);
    }

    // Joins two nodes of equal height into their parent, using a derived key and two bitmasks.
    public static db.TreeNode computeTreeNode(CalendarBinding treeDigestWithHeightMapper, db.TreeNode left, db.TreeNode right, db.Address address) {
        if (left == null) {
            throw new NullPointerException("left == null");
        }
        if (right == null) {
            throw new NullPointerException("right == null");
        }
        if (left.height != right.height) {
            throw new IllegalStateException("height of both nodes must be equal");
        }
        // One copied seed feeds all three key derivations below; only the address's keyMaskIndex
        // changes between them.
        byte[] seed = AppHelpers.copyBytes((byte[]) treeDigestWithHeightMapper.seed);

        // Rebuilds the address with keyMaskIndex 0, keeping the other fields, to derive the
        // hashing key. An address of any other type is used unchanged for all three derivations.
        if (address instanceof db.TreeAddress) {
            db.TreeAddress ots = (db.TreeAddress) address;
            db.TreeAddressBuilder builder = new db.TreeAddressBuilder(0);
            builder.layer = ots.layer;
            builder.tree = ots.tree;
            builder.leaf = ots.leaf;
            builder.height = ots.height;
            builder.index = ots.index;
            builder.keyMaskIndex = 0;
            db.TreeAddress ots2 = new db.TreeAddress(builder);
            address = ots2;
        } else if (address instanceof db.HashAddress) {
            db.HashAddress ots3 = (db.HashAddress) address;
            db.HashAddressBuilder builder2 = new db.HashAddressBuilder();
            builder2.layer = ots3.layer;
            builder2.tree = ots3.tree;
            builder2.height = ots3.height;
            builder2.index = ots3.index;
            builder2.keyMaskIndex = 0;
            db.HashAddress ots4 = new db.HashAddress(builder2);
            address = ots4;
        }

        byte[] addressBytes = address.toBytes();
        LoadState keyedXYZInstance = (LoadState) treeDigestWithHeightMapper.hashFunctions;
        byte[] buffer = keyedXYZInstance.deriveKey(seed, addressBytes);

        // keyMaskIndex 1 yields the mask for the left child and keyMaskIndex 2 below the mask for
        // the right child.
        if (address instanceof db.TreeAddress) {
            db.TreeAddress ots5 = (db.TreeAddress) address;
            db.TreeAddressBuilder builder3 = new db.TreeAddressBuilder(0);
            builder3.layer = ots5.layer;
            builder3.tree = ots5.tree;
            builder3.leaf = ots5.leaf;
            builder3.height = ots5.height;
            builder3.index = ots5.index;
            builder3.keyMaskIndex = 1;
            db.TreeAddress ots6 = new db.TreeAddress(builder3);
            address = ots6;
        } else if (address instanceof db.HashAddress) {
            db.HashAddress ots7 = (db.HashAddress) address;
            db.HashAddressBuilder builder4 = new db.HashAddressBuilder();
            builder4.layer = ots7.layer;
            builder4.tree = ots7.tree;
            builder4.height = ots7.height;
            builder4.index = ots7.index;
            builder4.keyMaskIndex = 1;
            db.HashAddress ots8 = new db.HashAddress(builder4);
            address = ots8;
        }

        byte[] addressBytes2 = address.toBytes();
        byte[] buffer2 = keyedXYZInstance.deriveKey(seed, addressBytes2);

        if (address instanceof db.TreeAddress) {
            db.TreeAddress ots9 = (db.TreeAddress) address;
            db.TreeAddressBuilder builder5 = new db.TreeAddressBuilder(0);
            builder5.layer = ots9.layer;
            builder5.tree = ots9.tree;
            builder5.leaf = ots9.leaf;
            builder5.height = ots9.height;
            builder5.index = ots9.index;
            builder5.keyMaskIndex = 2;
            db.TreeAddress ots10 = new db.TreeAddress(builder5);
            address = ots10;
        } else if (address instanceof db.HashAddress) {
            db.HashAddress ots11 = (db.HashAddress) address;
            db.HashAddressBuilder builder6 = new db.HashAddressBuilder();
            builder6.layer = ots11.layer;
            builder6.tree = ots11.tree;
            builder6.height = ots11.height;
            builder6.index = ots11.index;
            builder6.keyMaskIndex = 2;
            db.HashAddress ots12 = new db.HashAddress(builder6);
            address = ots12;
        }

        byte[] addressBytes3 = address.toBytes();
        byte[] buffer3 = keyedXYZInstance.deriveKey(seed, addressBytes3);
        // The hash input is the masked left value followed by the masked right value. A 32-byte
        // digest therefore gives a 64-byte input whose right half starts at index 32.
        int treeDigestLength = ((TreeParameters) treeDigestWithHeightMapper.parameters).digestSize;
        byte[] taint = new byte[treeDigestLength * 2];

        for (int i = 0; i < treeDigestLength; i++) {
            // cloneArray copies the child's value, so the node's own bytes stay unchanged while
            // each byte is XORed with the matching mask byte.
            byte fromLeft = (byte) (ByteArrays.cloneArray(left.value)[i] ^ buffer2[i]);
            taint[i] = fromLeft;
        }

        for (int i2 = 0; i2 < treeDigestLength; i2++) {
            byte fromRight = (byte) (ByteArrays.cloneArray(right.value)[i2] ^ buffer3[i2]);
            taint[i2 + treeDigestLength] = fromRight;
        }

        // These checks tie the parameters' digest size to the hash function's, rejecting a key or
        // input of any other length before hashing.
        if (buffer.length != keyedXYZInstance.digestSize) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (taint.length != keyedXYZInstance.digestSize * 2) {
            throw new IllegalArgumentException("wrong in length");
        }

        byte[] mask = keyedXYZInstance.hashWithKey(buffer, 1, taint);

        // The returned node keeps the children's height; computeTreeRoot tracks the level through
        // the address instead.
        return new db.TreeNode(mask, left.height);
    }

    /**
     * Completes the task with result on a successful status, or otherwise with the API exception
     * built from the status. The task must not be complete yet, since setResult and setException
     * fail on a second completion.
     */
    public static void setTaskResult(Status status, Object result, TaskCompletionSource taskCompletionSource) {
        if (status.isSuccess()) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }

    /**
     * Has the same outcome as setTaskResult, but the try variants return false instead of failing
     * when the task is already complete.
     */
    public static boolean trySetTaskResult(Status status, Object result, TaskCompletionSource taskCompletionSource) {
        if (status.isSuccess()) {
            return taskCompletionSource.trySetResult(result);
        }
        return taskCompletionSource.trySetException(ApiExceptionUtil.fromStatus(status));
    }

    /**
     * Turns each TimedEvent into a Bundle holding its type and timestamp, keeping list order. An
     * empty list gives an empty list, and any other element type throws ClassCastException.
     */
    public static final ArrayList toEventBundles(ArrayList context) {
        ArrayList result = new ArrayList();
        Iterator it = context.iterator();
        while (it.hasNext()) {
            TimedEvent event = (TimedEvent) it.next();
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", event.type);
            bundle.putLong("event_timestamp", event.timestamp);
            result.add(bundle);
        }
        return result;
    }

    /**
     * A finished task is handled at once: its exception is thrown, cancellation becomes a
     * CancellationException, and otherwise its result is returned. An unfinished task gets a
     * cancellable continuation handed to a completion listener.
     */
    public static final Object awaitTask(Task task, Continuation continuation) {
        Object obbb;

        try {
            if (task.isComplete()) {
                Exception exp = task.getException();

                if (exp != null) {
                    // Throwing a checked Exception here compiles only because the catch rethrows
                    // it through sneakyRethrow, so the task's own exception reaches the caller
                    // unwrapped.
                    throw exp;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                obbb = task.getResult();
            } else {
                // suspend until the task completes
                CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
                // Cancellability is set up before the listener is registered, as
                // suspendCancellableCoroutine also does.
                cancellable.initCancellability();
                task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new CompletionListener(cancellable, 1));
                // getResult yields a value that is already available, or the coroutine-suspended
                // marker that tells the caller to suspend.
                obbb = cancellable.getResult();
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
        return obbb;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        // T is erased, so the cast does no check and th is thrown as it is. The RuntimeException
        // return type only lets callers write throw sneakyRethrow(th).
        throw (T) th;
    }

    /**
     * Reads four bytes as a big-endian int, so 01 02 03 04 gives 0x01020304. The 0xff mask makes a
     * byte such as 0x80 add 0x80 rather than -128 with its sign bits.
     */
    public static int readIntBE(byte[] bs, int off) {
        int n = (bs[off] & 0xff) << 24;
        n |= (bs[off + 1] & 0xff) << 16;
        n |= (bs[off + 2] & 0xff) << 8;
        n |= (bs[off + 3] & 0xff);
        return n;
    }

    public abstract boolean shouldDismissView(View view, float swipeDirection);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart);

    public abstract void setMarginsOffset(ViewGroup.MarginLayoutParams params, int leftMarginOffset, int rightMarginOffset);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams params);

    public abstract float getScaleFor(int value);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMinWidth();

    public abstract int getMaxWidth();

    public abstract int getOffsetForPosition(int swipeDirection);

    public abstract int getStartOffset();

    public abstract int getEndOffset();

    public abstract int getViewOffset(View view);

    public abstract int getParentPadding(CoordinatorLayout coordinatorLayout);

    public abstract int getSnapThreshold();

    public abstract boolean isFlingOffset(float viewSize);

    public abstract boolean canSwipeView(View view);

    public abstract boolean isSwipeDirection(float startX, float startY);

    /**
     * Maps the index from StringBuilderFactory.modeIndex(6) onto BlendMode constants 0 to 28 and
     * wraps the chosen mode with color i. Any other index leaves the mode null, and the method
     * returns null. BlendMode and BlendModeColorFilter exist only from API 29.
     */
    public static BlendModeColorFilter createBlendFilter(int i) {
        BlendMode blendMode = null;
        switch (StringBuilderFactory.modeIndex(6)) {
            case 0: {
                blendMode = BlendMode.CLEAR;
                break;
            }
            case 1: {
                blendMode = BlendMode.SRC;
                break;
            }
            case 2: {
                blendMode = BlendMode.DST;
                break;
            }
            case 3: {
                blendMode = BlendMode.SRC_OVER;
                break;
            }
            case 4: {
                blendMode = BlendMode.DST_OVER;
                break;
            }
            case 5: {
                blendMode = BlendMode.SRC_IN;
                break;
            }
            case 6: {
                blendMode = BlendMode.DST_IN;
                break;
            }
            case 7: {
                blendMode = BlendMode.SRC_OUT;
                break;
            }
            case 8: {
                blendMode = BlendMode.DST_OUT;
                break;
            }
            case 9: {
                blendMode = BlendMode.SRC_ATOP;
                break;
            }
            case 10: {
                blendMode = BlendMode.DST_ATOP;
                break;
            }
            case 11: {
                blendMode = BlendMode.XOR;
                break;
            }
            case 12: {
                blendMode = BlendMode.PLUS;
                break;
            }
            case 13: {
                blendMode = BlendMode.MODULATE;
                break;
            }
            case 14: {
                blendMode = BlendMode.SCREEN;
                break;
            }
            case 15: {
                blendMode = BlendMode.OVERLAY;
                break;
            }
            case 16: {
                blendMode = BlendMode.DARKEN;
                break;
            }
            case 17: {
                blendMode = BlendMode.LIGHTEN;
                break;
            }
            case 18: {
                blendMode = BlendMode.COLOR_DODGE;
                break;
            }
            case 19: {
                blendMode = BlendMode.COLOR_BURN;
                break;
            }
            case 20: {
                blendMode = BlendMode.HARD_LIGHT;
                break;
            }
            case 21: {
                blendMode = BlendMode.SOFT_LIGHT;
                break;
            }
            case 22: {
                blendMode = BlendMode.DIFFERENCE;
                break;
            }
            case 23: {
                blendMode = BlendMode.EXCLUSION;
                break;
            }
            case 24: {
                blendMode = BlendMode.MULTIPLY;
                break;
            }
            case 25: {
                blendMode = BlendMode.HUE;
                break;
            }
            case 26: {
                blendMode = BlendMode.SATURATION;
                break;
            }
            case 27: {
                blendMode = BlendMode.COLOR;
                break;
            }
            case 28: {
                blendMode = BlendMode.LUMINOSITY;
                break;
            }
            default: {
                break;
            }
        }
        if (blendMode != null) {
            return new BlendModeColorFilter(i, blendMode);
        }
        return null;
    }

    /**
     * Builds the teacher course-list POST to schoolUrl plus the path. peopleId is sent both as IdAdm and
     * IdPerLog and token as TK; the other ids are fixed at "0". A JSONException is only printed, so
     * the body may be partial. Success and error go to separate handler instances.
     */
    public static JsonObjectRequestHolder buildTeacherCoursesRequest(CourseCallback courseCallback, String gradeId, String sectionId, String schoolUrl, String schoolYearId, String peopleId, String token) {
        String url = Concat.join(schoolUrl, "/Nota/SeccionCursoMobile/Listar");
        JSONObject body = new JSONObject();
        try {
            body.put("IdCicLec", schoolYearId);
            body.put("IdAluCicLec", "0");
            body.put("IdAdm", peopleId);
            body.put("IdGra", "0");
            body.put("IdSec", "0");
            body.put("IncProApo", true);
            body.put("IdCurAsi", "0");
            body.put("IdCur", "0");
            body.put("MosAre", false);
            body.put("IdPerLog", peopleId);
            body.put("TK", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("coursesTeacher", url);
        JsonObjectRequestHolder request = new JsonObjectRequestHolder(url, body, new CourseListCallback(courseCallback), new CourseListCallback(courseCallback));
        UrlBuilder.applyRetryPolicy(30000, 3, 0.0F, request);
        return request;
    }

    /**
     * On API 34 and later the lookup goes through BundleApi34. Earlier, the untyped value is
     * returned only when it is an ActivityResult, so a missing key or another type gives null.
     */
    public static Object getParcelableCompat(String str, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return BundleApi34.getParcelable(str, bundle);
        }
        Parcelable parcelable = bundle.getParcelable(str);
        if (!ActivityResult.class.isInstance(parcelable)) {
            return null;
        }
        return parcelable;
    }

    /**
     * Returns the attached parent, or else a ViewParent kept in the tag. It returns null when the
     * tag is missing or holds another type.
     */
    public static final ViewParent findViewParent(View view) {
        ViewParent parent = view.getParent();
        ViewParent result;
        if (parent == null) {
            // fall back to a parent kept in the view's tag
            Object tag = view.getTag(2131364247);
            result = tag instanceof ViewParent ? (ViewParent) tag : null;
        } else {
            result = parent;
        }
        return result;
    }

    /**
     * Reads four bytes as a little-endian int, so 04 03 02 01 gives 0x01020304. The top byte needs
     * no mask because its sign-extended bits are shifted past bit 31.
     */
    public static int readIntLE(byte[] bs, int off) {
        int n = (bs[off] & 0xff);
        n |= (bs[off + 1] & 0xff) << 8;
        n |= (bs[off + 2] & 0xff) << 16;
        n |= (bs[off + 3]) << 24;
        return n;
    }

    /**
     * Each byte cast keeps the low eight bits of the shifted value, high byte first, so 0x01020304
     * becomes 01 02 03 04.
     */
    public static void writeIntBE(byte[] bs, int n, int off) {
        bs[off] = (byte) (n >>> 24);
        bs[off + 1] = (byte) (n >>> 16);
        bs[off + 2] = (byte) (n >>> 8);
        bs[off + 3] = (byte) (n >>> 0);
    }

    /**
     * Stores the bytes in the reverse order of writeIntBE, so 0x01020304 becomes 04 03 02 01 and
     * readIntLE reads it back.
     */
    public static void writeIntLE(byte[] bs, int n, int off) {
        bs[off] = (byte) n;
        bs[off + 1] = (byte) (n >>> 8);
        bs[off + 2] = (byte) (n >>> 16);
        bs[off + 3] = (byte) (n >>> 24);
    }

    // Hashes the leaves pairwise, level by level, until a single root node is left.
    public static db.TreeNode computeTreeRoot(CalendarBinding treeDigestWithHeightMapper, MultiCallback wotsPublicKey, db.TreeAddress ots) {
        // The width starts at the parameters' chainCount rather than the array length, so only
        // that many leaves take part, and the array must hold at least that many.
        int diff = ((TreeParameters) treeDigestWithHeightMapper.parameters).chainCount;
        byte[][] nodesFromLeaves = ByteArrays.cloneArrays((byte[][]) wotsPublicKey.target);
        db.TreeNode[] currentLevelNodes = new db.TreeNode[nodesFromLeaves.length];

        for (int i = 0; i < nodesFromLeaves.length; i++) {
            currentLevelNodes[i] = new db.TreeNode(nodesFromLeaves[i], 0);
        }

        db.TreeAddressBuilder initialBuilder = new db.TreeAddressBuilder(0);
        initialBuilder.layer = ots.layer;
        initialBuilder.tree = ots.tree;
        initialBuilder.leaf = ots.leaf;
        initialBuilder.height = 0;
        initialBuilder.index = ots.index;
        initialBuilder.keyMaskIndex = ots.keyMaskIndex;
        ots = new db.TreeAddress(initialBuilder);

        int height = 0;
        // Each pass hashes nodes 2k and 2k+1 into slot k and carries an odd last node up unhashed.
        // For 5 leaves: widths go 5, then 3 (node 4 moved to slot 2), then 2, then 1, and slot 0
        // is the root. With a single leaf, that leaf is returned.
        while (diff > 1) {
            // diff / 2 is already integer division, so floor changes nothing; each pair's address
            // takes the current height and the pair index.
            for (int i2 = 0; i2 < Math.floor(diff / 2); i2++) {
                db.TreeAddressBuilder updatedBuilder = new db.TreeAddressBuilder(0);
                updatedBuilder.layer = ots.layer;
                updatedBuilder.tree = ots.tree;
                updatedBuilder.leaf = ots.leaf;
                updatedBuilder.height = height;
                updatedBuilder.index = i2;
                updatedBuilder.keyMaskIndex = ots.keyMaskIndex;
                ots = new db.TreeAddress(updatedBuilder);
                // Overwriting slot i2 in place works because it reads only slots 2*i2 and 2*i2+1,
                // and later pairs read only higher slots.
                currentLevelNodes[i2] = computeTreeNode(treeDigestWithHeightMapper, currentLevelNodes[i2 * 2], currentLevelNodes[(i2 * 2) + 1], ots);
            }
            if (diff % 2 == 1) {
                currentLevelNodes[(int) Math.floor(diff / 2)] = currentLevelNodes[diff - 1];
            }
            // ceil counts the carried odd node, so a width of 5 becomes 3.
            diff = (int) Math.ceil(diff / 2.0);
            height++;

            db.TreeAddressBuilder finalBuilder = new db.TreeAddressBuilder(0);
            finalBuilder.layer = ots.layer;
            finalBuilder.tree = ots.tree;
            finalBuilder.leaf = ots.leaf;
            finalBuilder.height = height;
            finalBuilder.index = ots.index;
            finalBuilder.keyMaskIndex = ots.keyMaskIndex;
            ots = new db.TreeAddress(finalBuilder);
        }
        return currentLevelNodes[0];
    }

    /**
     * Builds the competency-list URL and header from stored preferences and the given ids, then
     * posts through the shared ApiClient and flat-maps the response through RxResultMapper. The
     * header receives idNivelLectivo, idCurso and idCic in that order, which differs from the
     * parameter order.
     */
    public static Observable fetchCourseCompetencies(Context context, String idNivelLectivo, String idCic, String idCurso) {
        UserPreferences userPreferences = new UserPreferences(context);
        String baseUrl = UrlBuilder.buildUrl(userPreferences, new StringBuilder(), "/Nota/CompetenciaCurso/Listar");
        ApiClient client = ApiClient.getInstance(context);
        CompetenceHeader header = new CompetenceHeader(userPreferences.getUserId(), userPreferences.getToken(), userPreferences.getSchoolId(), idNivelLectivo, idCurso, idCic);
        Observable observable = client.post(baseUrl, header);
        return observable.flatMap(new RxResultMapper(22));
    }
}
