/*
 * Shows banners in a full-screen dialog as a swipeable pager with one dot indicator per banner.
 * The activity is captured in onAttach and the banner list is read in onCreateDialog, so both must
 * be in place before the dialog is built. onCreateDialog creates the dots, attaches a page
 * listener that keeps currentPage and the dots in step, and posts the auto-slide task after 8
 * seconds; onDestroy removes that task from the handler.
 */
package app.ui.click;

import androidx.fragment.app.FragmentTransaction;
import app.library.SliderPagerAdapter;

import app.task.AutoSlideTask;

import app.ui.compat.CompatDialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.Banner;

import transformer.PagerTransformer;

public class BannerDialogFragment extends CompatDialogFragment {
    public Activity activity;
    public ArrayList banners = new ArrayList();
    public int currentPage = 0;
    public Handler handler;
    public SliderPagerAdapter adapter;
    public ViewPager pager;
    /**
     * Created with this fragment and kind 1; it is posted when the dialog is built and removed in
     * onDestroy.
     */
    public final AutoSlideTask autoSlideTask = new AutoSlideTask(this, 1);
    public ArrayList dotViews = new ArrayList();

    /**
     * Resets every dot to the grey empty glyph, then fills only dot i with the white solid glyph.
     * A negative i leaves every dot empty, and an i at or beyond the dot count makes ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    public final void updateDots(int i) {
        Iterator it = this.dotViews.iterator();
        while (it.hasNext()) {
            TextView textView = (TextView) it.next();
            textView.setText(this.activity.getResources().getString(R.string.ic_dot_empty));
            textView.setTextColor(getResources().getColor(R.color.quantum_grey400));
        }
        if (i >= 0) {
            ((TextView) this.dotViews.get(i)).setText(this.activity.getResources().getString(R.string.ic_dot_solid));
            ((TextView) this.dotViews.get(i)).setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AppTheme_FullScreenDialog);
        // The root is null because the builder takes this view as its dialog content and becomes
        // its parent.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.pager_card, null);
        this.pager = (ViewPager) inflate.findViewById(R.id.pager);
        ((CardView) inflate.findViewById(R.id.dialog_close)).setOnClickListener(new ClickHandler(this, 0));
        // A no-argument Handler binds to the looper of the thread running onCreateDialog, so the
        // auto-slide task runs on that thread.
        this.handler = new Handler();
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layout_dots);
        // Only the number of banners matters here, not their content, so dotViews ends up with one
        // 40 sp dot per banner; for example, three banners give three dots.
        Iterator it = this.banners.iterator();
        while (it.hasNext()) {
            Banner banner = (Banner) it.next();
            TextView textView = new TextView(this.activity);
            textView.setText(this.activity.getResources().getString(R.string.ic_dot_empty));
            textView.setTextSize(40.0f);
            linearLayout.addView(textView);
            this.dotViews.add(textView);
        }
        // The first dot is filled only when there are banners, since updateDots(0) reads dotViews.get(0).
        if (!this.dotViews.isEmpty()) {
            updateDots(0);
        }
        // The adapter and the dots read the same banners list, so page i lines up with dot i.
        SliderPagerAdapter sliderPagerAdapter = new SliderPagerAdapter(this.activity, this.banners, 1);
        this.adapter = sliderPagerAdapter;
        this.pager.setAdapter(sliderPagerAdapter);
        this.pager.setPageTransformer(false, new PagerTransformer(1));
        // Kind 0 routes each page selection back into this fragment's currentPage and updateDots.
        this.pager.addOnPageChangeListener(new PageChangeDispatcher(this, 0));
        builder.setView(inflate);
        this.handler.postDelayed(this.autoSlideTask, 8000);
        return builder.create();
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        try {
            // Calling getClass() on a null manager throws NullPointerException before any
            // transaction begins.
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, str);
            // commitAllowingStateLoss lets the dialog be added after the host has saved its state.
            // Any IllegalStateException from the transaction is swallowed, so it never escapes
            // show.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context is an Activity; the stored
        // activity supplies the builder, inflater and resources used later.
        this.activity = (Activity) context;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes any pending auto-slide post so it cannot run for this fragment after
        // destruction.
        this.handler.removeCallbacks(this.autoSlideTask);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
    }

    /** The banners to show (SiaNetActivity's banner callback sets them as items). */
    public ArrayList getItems() {
        return banners;
    }

    public void setItems(ArrayList items) {
        // Only the list reference is replaced; dots that have already been built stay as they
        // were.
        this.banners = items;
    }

    /** The dot views, one per banner, filled when the dialog is built (set empty as selected). */
    public ArrayList getSelected() {
        return dotViews;
    }

    public void setSelected(ArrayList selected) {
        this.dotViews = selected;
    }
}
