/*
 * Serves two roles through the same six Object slots, depending on the constructor used. As
 * presenter state, it holds a log tag string, the PublicationsFragment, a data source whose
 * services reach the APIs, and the three ResponseObserver subscriptions that cancelObservers
 * disposes. ResponseObserver reads and rewrites these slots as it chains requests. As a view
 * holder, the six-value constructor's slots hold views read back through the typed getters, while
 * the six-view constructor fills the named view fields. resolveColorStateList instead reads three
 * slots as int arrays of ids, and the static helpers build tint lists, tinted drawables and
 * layered progress drawables.
 */
package app.publications;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.todkars.shimmer.ShimmerRecyclerView;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import graphics.ColorMixer;

import theming.DrawableManager;
import theming.ThemeColors;
import theming.TintFilters;

public final class PresenterState {
    /**
     * Typed as Object so each role can store its own values. Every reader casts, so a slot holding
     * the wrong type fails with ClassCastException at the cast.
     */
    public Object logTag;
    public Object fragment;
    public Object dataSource;
    public Object publicationsObserver;
    public Object messagesObserver;
    public Object resumeObserver;

    public PresenterState(Object logTag, Object fragment, Object dataSource, Object publicationsObserver, Object messagesObserver, Object resumeObserver) {
        this.logTag = logTag;
        this.fragment = fragment;
        this.dataSource = dataSource;
        this.publicationsObserver = publicationsObserver;
        this.messagesObserver = messagesObserver;
        this.resumeObserver = resumeObserver;
    }

    /**
     * Linear scan for value: an empty array gives false, and a null array throws
     * NullPointerException from the for-each.
     */
    public static boolean contains(int[] array, int value) {
        for (int i : array) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList takes the first state set that matches, so disabled must precede pressed and
     * focused. EMPTY_STATES matches every state, so it must come last, with i as the default.
     * Pressed and focused both use the highlight colour composited with i through ColorMixer.
     */
    public static ColorStateList buildColorStateList(Context context, int i) {
        int highlightColor = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorControlHighlight);
        int disabledColor = ThemeColors.getDisabledThemeColor(context, androidx.appcompat.R.attr.colorButtonNormal);
        return new ColorStateList(
                new int[][]{ThemeColors.DISABLED_STATES, ThemeColors.PRESSED_STATES, ThemeColors.FOCUSED_STATES, ThemeColors.EMPTY_STATES},
                new int[]{disabledColor, ColorMixer.composite(highlightColor, i), ColorMixer.composite(highlightColor, i), i});
    }

    // Returns the tint list for a drawable resource id, or null when it has none.
    public ColorStateList resolveColorStateList(Context context, int i) {
        int[][] states;
        int[] colors;
        // Ids are tested one by one in this order and the first match returns. The returned lists
        // come from colour resources or are built from theme attributes.
        if (i == 2131230784) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099672);
        }
        if (i == 2131230830) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099675);
        }
        if (i == 2131230829) {
            states = new int[3][];
            colors = new int[3];
            ColorStateList baseColors = ThemeColors.getThemeColorStateList(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
            // When the theme's thumb colours vary by state, the disabled colour is read from that
            // list, with 0 if no state matches. Otherwise getDisabledThemeColor supplies it.
            if (baseColors != null && baseColors.isStateful()) {
                int[] disabledStates = ThemeColors.DISABLED_STATES;
                states[0] = disabledStates;
                colors[0] = baseColors.getColorForState(disabledStates, 0);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = baseColors.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = ThemeColors.getDisabledThemeColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        } else if (i == 2131230772) {
            return buildColorStateList(context, ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorButtonNormal));
        } else {
            if (i == 2131230766) {
                // With 0 as the base, the default colour is fully transparent ARGB, while pressed
                // and focused still get the highlight composite.
                return buildColorStateList(context, 0);
            }
            if (i == 2131230771) {
                return buildColorStateList(context, ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorAccent));
            }
            if (i == 2131230825 || i == 2131230826) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099674);
            }
            // The id arrays come from the fragment, messagesObserver and resumeObserver slots, so
            // this needs an instance built with int arrays there. Any other object throws
            // ClassCastException, and a null slot throws NullPointerException inside contains.
            if (contains((int[]) this.fragment, i)) {
                return ThemeColors.getThemeColorStateList(context, androidx.appcompat.R.attr.colorControlNormal);
            }
            if (contains((int[]) this.messagesObserver, i)) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099671);
            }
            if (contains((int[]) this.resumeObserver, i)) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099670);
            }
            if (i == 2131230822) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099673);
            }
            // Ids not listed fall through to null, so callers must handle a missing tint.
            return null;
        }
    }

    // Builds a three-layer progress drawable; the progress layer repeats horizontally.
    public static LayerDrawable createProgressDrawable(DrawableManager appCompatDrawableManager, Context context, int i) {
        // i is a dimension resource id. Both layers are fitted to a square tile of that many
        // pixels per side.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable progressSource = appCompatDrawableManager.getDrawable(context, 2131230827);
        Drawable secondarySource = appCompatDrawableManager.getDrawable(context, 2131230828);
        BitmapDrawable backgroundLayer;
        BitmapDrawable progressLayer;
        // A BitmapDrawable already at exactly that size is reused. Any other drawable, or one of
        // another size, is drawn into a new ARGB_8888 bitmap of size by size.
        if (progressSource instanceof BitmapDrawable && progressSource.getIntrinsicWidth() == dimensionPixelSize
                && progressSource.getIntrinsicHeight() == dimensionPixelSize) {
            backgroundLayer = (BitmapDrawable) progressSource;
            // A separate BitmapDrawable over the same bitmap, so the tile mode set below changes
            // only the progress layer, not the background.
            progressLayer = new BitmapDrawable(backgroundLayer.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressSource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            progressSource.draw(canvas);
            backgroundLayer = new BitmapDrawable(bitmap);
            progressLayer = new BitmapDrawable(bitmap);
        }
        // Only the progress layer repeats along x; the background and secondary layers are left
        // without a tile mode.
        progressLayer.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryLayer;
        if (secondarySource instanceof BitmapDrawable && secondarySource.getIntrinsicWidth() == dimensionPixelSize
                && secondarySource.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryLayer = (BitmapDrawable) secondarySource;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            secondarySource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            secondarySource.draw(canvas);
            secondaryLayer = new BitmapDrawable(bitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundLayer, secondaryLayer, progressLayer});
        // ProgressBar finds its layers by these android ids, so each id must sit on the matching
        // layer index.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * mutate gives the drawable its own state before filtering, so the colour filter does not
     * spread to other drawables loaded from the same resource. A null mode falls back to
     * TintFilters.DEFAULT_MODE.
     */
    public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
        if (mode == null) {
            mode = TintFilters.DEFAULT_MODE;
        }
        drawable.mutate().setColorFilter(TintFilters.createTintFilter(i, mode));
    }

    /**
     * Disposes each observer slot that is set and not yet disposed, so calling it again skips
     * those already disposed. The slots must hold ResponseObserver or null here; views from the
     * other role would fail the cast.
     */
    public void cancelObservers() {
        if (this.publicationsObserver != null && !((ResponseObserver) this.publicationsObserver).isDisposed()) {
            ((ResponseObserver) this.publicationsObserver).dispose();
        }

        if (this.messagesObserver != null && !((ResponseObserver) this.messagesObserver).isDisposed()) {
            ((ResponseObserver) this.messagesObserver).dispose();
        }

        if (this.resumeObserver != null && !((ResponseObserver) this.resumeObserver).isDisposed()) {
            ((ResponseObserver) this.resumeObserver).dispose();
        }
    }

    /**
     * Leaves every slot and view field null for callers to fill afterwards.
     */
    public PresenterState() {}

    /** The views of CompetencesCasActivity (a student's CAS competences). */
    public View root;
    public ShimmerRecyclerView recyclerView;
    public TextView subtitleText;
    public TextView titleText;
    public ImageView logoImage;
    public Toolbar toolbar;
    /** The same list as recyclerView, as the grade-save callback names it. */
    public ShimmerRecyclerView delegate;

    public PresenterState(RelativeLayout root, ShimmerRecyclerView recyclerView, TextView subtitleText,
            TextView titleText, ImageView logoImage, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.delegate = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }

    // The views of a day's attendance detail (AssistanceFamAdvancedDetails), kept in the six slots
    // of the six-value constructor: root, back card, title, list, placeholder image, subtitle.
    public View getRoot() {
        // The six-view constructor sets root. The six-value constructor leaves it null, so the
        // first slot is returned instead.
        return root != null ? root : (View) logTag;
    }

    public androidx.cardview.widget.CardView getCard() {
        return (androidx.cardview.widget.CardView) fragment;
    }

    public TextView getTitle() {
        return (TextView) dataSource;
    }

    public ShimmerRecyclerView getRecycler() {
        return (ShimmerRecyclerView) publicationsObserver;
    }

    public ImageView getImage() {
        return (ImageView) messagesObserver;
    }

    /** The placeholder image, shown until the list has rows. */
    public ImageView getVisibilityScale() {
        // Reads the same slot as getImage, so both return the same view.
        return (ImageView) messagesObserver;
    }

    public TextView getSubtitle() {
        return (TextView) resumeObserver;
    }
}
