/*
 * Implements a set of small interfaces in one class, where type selects what getConstantValue
 * returns and the other constructors only fix that type. The card methods copy the CardView's
 * padding flags onto its RoundedBackground and size the holder's padding from ShadowMath. The rest
 * allocate and recycle bitmaps, trim repeated stack frames, build a ScheduleApi or ServiceHolder,
 * and compare remote and local versions. No state is kept besides type, so the methods are
 * independent of one another.
 */
package app.network.rx;

import app.adapter.CheckResult;
import app.api.ScheduleApi;
import app.bitmaps.BitmapProvider;
import app.callback2.ComponentFactory;
import app.callback2.ListHolder;
import app.callback2.ListProvider;
import app.card.ListBinder;
import app.card.RoundedBackground;
import app.card.ShadowMath;
import app.client.ServiceFactory;
import app.context.CoroutineContextKey;
import app.inject.InstanceProvider;
import app.modules.ModuleComponent;
import app.serial.Serializer;
import app.services.ServiceHolder;
import app.trace.TraceCallback;
import app.ui4.ChatDirectoryBinding;
import app.versions.VersionChecker;
import app.versions.VersionProvider;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzrj;

import java.util.HashMap;
import java.util.List;

public class CompatHelper implements CoroutineContextKey, TraceCallback, BitmapProvider, Serializer,
        VersionChecker, InstanceProvider, ComponentFactory,
        ListProvider {

    /**
     * Read only by getConstantValue to pick the value it returns.
     */
    public final int type;

    public CompatHelper(int type) {
        this.type = type;
    }

    public void setRadius(ListBinder holder, float value) {
        RoundedBackground background = (RoundedBackground) (Drawable) holder.background;
        CardView cardView = (CardView) holder.card;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();

        // Only a change in padding or in either flag rebuilds the bounds and redraws, but the
        // holder's padding is recomputed either way.
        if (value != background.padding || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = value;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        updatePadding(holder);
    }


    public void updatePadding(ListBinder holder) {
        // Without compat padding all four sides are set to zero and ShadowMath is not consulted.
        if (!((CardView) holder.card).getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
            return;
        }

        Drawable drawable = (Drawable) holder.background;
        float padding = ((RoundedBackground) drawable).padding;
        float radius = ((RoundedBackground) drawable).radius;
        CardView cardView = (CardView) holder.card;

        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Rounded up so a fractional size is not cut short, so 3.2 becomes 4; left and right share
        // the horizontal value, and top and bottom share the vertical one.
        int ceil = (int) Math.ceil(ShadowMath.horizontalPadding(padding, radius, preventCornerOverlap));
        int ceil2 = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, preventCornerOverlap));
        holder.setPadding(ceil, ceil2, ceil, ceil2);
    }


    @Override
    public Bitmap newBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public String resolve(String string, String string2) {
        return null;
    }

    @Override
    public Bitmap newArgbBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void handle(int value) {
    }

    /**
     * The factory is ignored; the constructor only sets type to 15.
     */
    public CompatHelper(ServiceFactory factory) {
        this(15);
    }

    @Override
    public void clear() {
    }

    /**
     * Neither argument is used; type becomes 2.
     */
    public CompatHelper(int[] values, ValueAnimator valueAnimator) {
        this(2);
    }

    // Shortens runs of repeated frames, such as those left by deep recursion.
    @Override
    public StackTraceElement[] removeRepeatingFrames(StackTraceElement[] stackTraceElements) {
        // Maps each frame to the index where it was last seen, so a repeat can be measured as the
        // distance back to that index.
        HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
        StackTraceElement[] retArray = new StackTraceElement[stackTraceElements.length];
        int iterations = 1;
        int retIndex = 0;
        int inputIndex = 0;

        while (inputIndex < stackTraceElements.length) {
            StackTraceElement frame = stackTraceElements[inputIndex];
            Integer previousPos = hashMap.get(frame);
            if (previousPos != null) {
                // A repeat counts only if the whole block between the two sightings appears again
                // right here and fits inside the array; the check uses <= so a block ending
                // exactly at the array's end still counts.
                int distance = inputIndex - previousPos;
                if (inputIndex + distance <= stackTraceElements.length) {
                    boolean sameFrames = true;
                    for (int i = 0; i < distance; i++) {
                        if (!stackTraceElements[previousPos + i].equals(stackTraceElements[inputIndex + i])) {
                            sameFrames = false;
                            break;
                        }
                    }

                    if (sameFrames) {
                        int copySize = inputIndex - previousPos;
                        // The first occurrence plus at most nine repeats are kept, as iterations
                        // resets to 1 after any unrepeated frame. For 15 copies of frame X
                        // followed by Y, indexes 1 to 9 are copied and 10 to 14 skipped, leaving
                        // ten X frames and Y, 11 of 16.
                        if (iterations < 10) {
                            System.arraycopy(stackTraceElements, inputIndex, retArray, retIndex, copySize);
                            iterations++;
                            retIndex += copySize;
                        }

                        hashMap.put(frame, inputIndex);
                        // The block is skipped whether or not it was copied, so inputIndex moves
                        // past the whole block in one step.
                        inputIndex += copySize - 1;
                        inputIndex++;
                        continue;
                    }
                }
            }

            retArray[retIndex++] = stackTraceElements[inputIndex];
            iterations = 1;
            hashMap.put(frame, inputIndex);
            inputIndex++;
        }

        StackTraceElement[] finalArray;
        // When nothing was dropped the input array itself is returned, not a copy.
        if (retIndex < stackTraceElements.length) {
            finalArray = new StackTraceElement[retIndex];
            System.arraycopy(retArray, 0, finalArray, 0, retIndex);
        } else {
            finalArray = stackTraceElements;
        }

        return finalArray;
    }

    @Override
    public Object get() {
        // Each call asks a ServiceFactory built from its defaults for a ScheduleApi and returns
        // that instance.
        ScheduleApi api = (ScheduleApi) ServiceFactory.from(ServiceFactory.defaults()).create(ScheduleApi.class);
        com.bumptech.glide.d_2.d(api);
        return api;
    }

    @Override
    public Object createServiceHolder(ChatDirectoryBinding container) {
        // The holder wraps whatever ModuleComponent the container returns for that class.
        return new ServiceHolder((ModuleComponent) container.get(ModuleComponent.class));
    }

    @Override
    public CheckResult loadModule(Context context, String str, VersionProvider provider) {
        CheckResult result = new CheckResult();
        // The version from getVersion with true is preferred, and a nonzero one gives selection 1.
        // Only when it is 0 is the local version read, and a nonzero local version gives -1. If
        // both are 0, selection keeps the CheckResult default. For remote 0 and local 3 the result
        // holds version 0, localVersion 3 and selection -1.
        int version = provider.getVersion(context, str, true);
        result.version = version;
        if (version != 0) {
            result.selection = 1;
        } else {
            int localVersion = provider.getLocalVersion(context, str);
            result.localVersion = localVersion;
            if (localVersion != 0) {
                result.selection = -1;
            }
        }
        return result;
    }


    // Every case reads ListHolder.items before returning the measurement default.
    @Override
    public Object getConstantValue() {
        // Types 18 to 28 each map to their own static value, some narrowed to int first; any other
        // type, including 2 and 15 from the other constructors, falls to the default case.
        switch (type) {
            case 18: {
                List items = ListHolder.items;
                return zzpn.zzc();
            }
            case 19: {
                List items = ListHolder.items;
                return zzrj.zzg();
            }
            case 20: {
                List items = ListHolder.items;
                return (int) zzpb.zzW();
            }
            case 21: {
                List items = ListHolder.items;
                return zzpb.zza();
            }
            case 22: {
                List items = ListHolder.items;
                return (int) zzpb.zzY();
            }
            case 23: {
                List items = ListHolder.items;
                return zzpb.zzb();
            }
            case 24: {
                List items = ListHolder.items;
                return zzpb.zzG();
            }
            case 25: {
                List items = ListHolder.items;
                return zzpb.zze();
            }
            case 26: {
                List items = ListHolder.items;
                return (int) zzpb.zzac();
            }
            case 27: {
                List items = ListHolder.items;
                return zzpb.zzah();
            }
            case 28: {
                List items = ListHolder.items;
                return (int) zzpb.zzc();
            }
            default: {
                List items = ListHolder.items;
                return zzpb.zzao();
            }
        }
    }
}
