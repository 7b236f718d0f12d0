/*
 * Adds swipe-to-reveal buttons to the debit list. When a row is dragged, onChildDraw builds that
 * row's buttons once and caches them by position. It then scales the drag so the row moves by the
 * buttons' total width and paints them in the gap with drawButtons. onSelectedChanged takes the
 * cached buttons for the finished direction, sets the swipe threshold from their count, clears
 * both caches and rebinds rows queued from earlier swipes.
 */
package debit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core3.SwipeButton;
import app.swipe.SwipeTouchListener;
import app.swipe.TapListener;
import app.swipe.UniqueIntList;
import debit.DebitInfo;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import recycler.BaseViewHolder;
import recycler.JsonFieldReader;
import recycler.ListItemHolder;

public final class SwipeCallback extends ListItemHolder {

    /**
     * Each button is 120 scaled pixels wide, e.g. 360 px at a scaled density of 3.
     */
    public final float buttonWidth;

    public final ShimmerRecyclerView recyclerView;

    public final DebitAdapter adapter;

    public final DebitListFragment fragment;

    public final GestureDetector gestureDetector;

    /**
     * Buttons per adapter position for drags with negative dX, built as side 2 and drawn from the
     * row's right edge; emptied on every selection change.
     */
    public final HashMap leftSwipeButtons;

    /**
     * Buttons per position for drags with positive dX, built as side 1 and drawn from the left
     * edge; also emptied on each selection change.
     */
    public final HashMap rightSwipeButtons;

    public final UniqueIntList swipedQueue;

    /**
     * This is the row last seen by onChildDraw or onSelectedChanged, -1 before either runs. When
     * queued it is skipped by recoverSwipedItems, which only refreshes positions above 0.
     */
    public int swipedPosition = -1;

    public final ConfigResponse config;

    public final DebitInfo debitInfo;

    public List buttons;

    /**
     * getSwipeThreshold returns 0.5 until the first selection change, and after that the button
     * count times buttonWidth.
     */
    public float swipeThreshold = 0.5f;

    public SwipeCallback(DebitListFragment debitListFragment, Context context, ShimmerRecyclerView shimmerRecyclerView, ConfigResponse configResponse, DebitInfo debitInfo) {
        this.fragment = debitListFragment;
        this.buttonWidth = context.getResources().getDisplayMetrics().scaledDensity * 120.0f;
        this.recyclerView = shimmerRecyclerView;
        // The recycler's adapter must be a DebitAdapter, since rows are read through getDebit.
        this.adapter = (DebitAdapter) shimmerRecyclerView.getActualAdapter();
        this.config = configResponse;
        this.debitInfo = debitInfo;
        this.buttons = new ArrayList();
        this.gestureDetector = new GestureDetector(context, new TapListener(this, 5));
        shimmerRecyclerView.setOnTouchListener(new SwipeTouchListener(this, shimmerRecyclerView, 4));
        this.leftSwipeButtons = new HashMap();
        this.rightSwipeButtons = new HashMap();
        this.swipedQueue = new UniqueIntList(4);
        new JsonFieldReader(this).attachToRecyclerView(shimmerRecyclerView);
    }

    /**
     * Lays the buttons side by side across the drag distance, each -dX / n wide. Side 2 starts at
     * the row's right edge and steps left, e.g. dX -720 with 3 buttons gives three 240-wide rects,
     * the first ending at the right edge. Any other side starts at the left edge, where -dX / n is
     * negative, so subtracting it steps right.
     */
    public static void drawButtons(Canvas canvas, View view, List list, int side, int position, float dX) {
        if (side == 2) {
            float right = view.getRight();
            float size = (dX * (-1.0f)) / list.size();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SwipeButton swipeButton = (SwipeButton) it.next();
                float nextRight = right - size;
                swipeButton.draw(canvas, new RectF(nextRight, view.getTop(), right, view.getBottom()), position, 2);
                right = nextRight;
            }
            return;
        }
        float left = view.getLeft();
        float size2 = (dX * (-1.0f)) / list.size();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            SwipeButton swipeButton2 = (SwipeButton) it2.next();
            float nextLeft = left - size2;
            swipeButton2.draw(canvas, new RectF(left, view.getTop(), nextLeft, view.getBottom()), position, 1);
            left = nextLeft;
        }
    }

    /**
     * Side 1 adds only the "_SHARED" button, action 0. Side 2 adds the "_REMEMBER" and "_DOWNLOAD"
     * buttons, actions 1 and 2, then at most one "_CASH_PAYMENT" button. That button comes from
     * the first active of isCashPaymentActive, isNiubizActive, isOpenPayActive and isKashioActive,
     * actions 3 to 6 in that order, and is left out when there is no config.
     */
    public final void buildButtons(int side, ArrayList list) {
        DebitListFragment debitListFragment = this.fragment;
        if (side == 1) {
            list.add(new SwipeButton(debitListFragment.requireActivity(), "_SHARED", debitListFragment.getString(2131952206), 2131231297, debitListFragment.getResources().getColor(2131099763), -1, new SwipeAction(this, 0)));
            return;
        }
        if (side != 2) {
            return;
        }
        list.add(new SwipeButton(debitListFragment.requireActivity(), "_REMEMBER", debitListFragment.getString(2131952190), 2131231240, -16776961, -1, new SwipeAction(this, 1)));
        list.add(new SwipeButton(debitListFragment.requireActivity(), "_DOWNLOAD", debitListFragment.getString(2131951771), android.R.drawable.stat_sys_download_done, -65536, -1, new SwipeAction(this, 2)));
        ConfigResponse configResponse = debitListFragment.requestConfig;
        if (configResponse != null && configResponse.isCashPaymentActive()) {
            list.add(new SwipeButton(debitListFragment.requireActivity(), "_CASH_PAYMENT", configResponse.nameButtonChasPayment(), 2131230915, debitListFragment.getResources().getColor(2131099777), -1, new SwipeAction(this, 3)));
            return;
        }
        if (configResponse != null && configResponse.isNiubizActive()) {
            list.add(new SwipeButton(debitListFragment.requireActivity(), "_CASH_PAYMENT", configResponse.nameButtonNiubiz(), 2131231238, debitListFragment.getResources().getColor(2131099814), -100, new SwipeAction(this, 4)));
            return;
        }
        if (configResponse != null && configResponse.isOpenPayActive()) {
            list.add(new SwipeButton(debitListFragment.requireActivity(), "_CASH_PAYMENT", configResponse.nameButtonOpenPay(), 2131231242, debitListFragment.getResources().getColor(2131099813), -100, new SwipeAction(this, 5)));
        } else {
            if (configResponse == null || !configResponse.isKashioActive()) {
                return;
            }
            list.add(new SwipeButton(debitListFragment.requireActivity(), "_CASH_PAYMENT", configResponse.nameButtonKashio(), 2131231178, debitListFragment.getResources().getColor(2131099815), -100, new SwipeAction(this, 6)));
        }
    }

    @Override // recycler.ListItemHolder
    public final int getMovementFlags(BaseViewHolder baseViewHolder) {
        // 12 is the sum of the two direction values, 4 and 8, that onSelectedChanged tests.
        return ListItemHolder.makeFlag(12);
    }

    @Override // recycler.ListItemHolder
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // Both velocity hooks scale the value passed in, by a tenth here and by five in
        // getSwipeVelocityThreshold; a value of 100 gives 10 and 500.
        return defaultValue * 0.1f;
    }

    @Override // recycler.ListItemHolder
    public final float getSwipeThreshold() {
        return this.swipeThreshold;
    }

    @Override // recycler.ListItemHolder
    public final float getSwipeVelocityThreshold(float defaultValue) {
        return defaultValue * 5.0f;
    }

    @Override // recycler.ListItemHolder
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, BaseViewHolder baseViewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = baseViewHolder.getPosition();
        // For the header at 0, or a holder with no position, the position is recorded and the
        // method returns without calling super, so the base class never gets a drag offset for it.
        if (position <= 0) {
            this.swipedPosition = position;
            return;
        }
        // Buttons are built and drawn only in action state 1; other states go straight to super
        // with the unscaled dX.
        if (actionState == 1) {
            float width = this.buttonWidth;
            View view = baseViewHolder.itemView;
            if (dX < 0.0f) {
                ArrayList allButtons = new ArrayList();
                ArrayList shownButtons = new ArrayList();
                HashMap map = this.leftSwipeButtons;
                // A cached list is reused as is; otherwise the kept buttons are collected in
                // shownButtons, which is cached even when it ends up empty.
                List list = map.containsKey(Integer.valueOf(position)) ? (List) map.get(Integer.valueOf(position)) : shownButtons;
                if (!map.containsKey(Integer.valueOf(position))) {
                    buildButtons(2, allButtons);
                    Iterator it = allButtons.iterator();
                    while (it.hasNext()) {
                        SwipeButton swipeButton = (SwipeButton) it.next();
                        boolean isDownload = swipeButton.kind.equals("_DOWNLOAD");
                        DebitAdapter debitAdapter = this.adapter;
                        if (isDownload) {
                            // The download button is kept only when getIdDocVenEle is neither "0"
                            // nor the other fixed value.
                            if (!debitAdapter.getDebit(position).getIdDocVenEle().equals("0") && !debitAdapter.getDebit(position).getIdDocVenEle().equals("fL0VAJ1Zb4M000")) {
                                shownButtons.add(swipeButton);
                                list = shownButtons;
                            }
                        } else {
                            String kind = swipeButton.kind;
                            if (kind.equalsIgnoreCase("_CASH_PAYMENT")) {
                                // The payment button needs a status of Pendiente or Vencido,
                                // ignoring case, and DebitInfo.isPay must allow the debit under
                                // the config's concurrence setting.
                                if ((debitAdapter.getDebit(position).getEst().equalsIgnoreCase("Pendiente") || debitAdapter.getDebit(position).getEst().equalsIgnoreCase("Vencido")) && this.debitInfo.isPay(this.config.isPayConcurrences(), debitAdapter.getDebit(position))) {
                                    shownButtons.add(swipeButton);
                                    list = shownButtons;
                                }
                            } else {
                                if (kind.equalsIgnoreCase("_REMEMBER")) {
                                    shownButtons.add(swipeButton);
                                }
                                list = shownButtons;
                            }
                        }
                    }
                    map.put(Integer.valueOf(position), list);
                }
                // Scales the drag so a full-width drag opens exactly the buttons' total width,
                // e.g. a view of 1080, 2 buttons of 360 and dX -540 give -540*2*360/1080 = -360.
                // With no buttons, dX becomes 0 and the row stays put.
                dX = (dX * list.size() * width) / view.getWidth();
                drawButtons(canvas, view, list, 2, position, dX);
            } else if (dX > 0.0f) {
                ArrayList allButtons = new ArrayList();
                HashMap map = this.rightSwipeButtons;
                List list = map.containsKey(Integer.valueOf(position)) ? (List) map.get(Integer.valueOf(position)) : allButtons;
                if (!map.containsKey(Integer.valueOf(position))) {
                    buildButtons(1, allButtons);
                    map.put(Integer.valueOf(position), allButtons);
                }
                dX = (dX * list.size() * width) / view.getWidth();
                drawButtons(canvas, view, list, 1, position, dX);
            }
        }
        // Super receives the scaled dX, so the row moves in step with the painted buttons.
        super.onChildDraw(canvas, recyclerView, baseViewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override // recycler.ListItemHolder
    public final void onSelectedChanged(BaseViewHolder baseViewHolder, int direction) {
        int position = baseViewHolder.getPosition();
        // When a different row is selected than last time, the previous one is queued to be
        // rebound.
        if (this.swipedPosition != position) {
            this.swipedQueue.add(Integer.valueOf(this.swipedPosition));
        }
        this.swipedPosition = position;
        HashMap leftMap = this.leftSwipeButtons;
        HashMap rightMap = this.rightSwipeButtons;
        // Direction 8 takes the positive-dX cache and 4 the negative-dX one; if nothing is cached
        // for this position, buttons keeps its previous list. Any other direction empties the
        // current list.
        if (direction == 8) {
            if (rightMap.containsKey(Integer.valueOf(position))) {
                this.buttons = (List) rightMap.get(Integer.valueOf(this.swipedPosition));
            }
        } else if (direction == 4) {
            if (leftMap.containsKey(Integer.valueOf(position))) {
                this.buttons = (List) leftMap.get(Integer.valueOf(this.swipedPosition));
            }
        } else {
            this.buttons.clear();
        }
        // Both caches are dropped on every change, so the next drag rebuilds its buttons from the
        // current debits and config.
        rightMap.clear();
        leftMap.clear();
        // For example, 3 buttons of 360 px give a threshold of 1080, and no buttons give 0.
        this.swipeThreshold = this.buttons.size() * this.buttonWidth;
        recoverSwipedItems();
    }

    // Refreshes every queued item position above the header row.
    public final synchronized void recoverSwipedItems() {
        // The loop polls until the queue is empty, so positions queued by several selection
        // changes are all handled in one call.
        while (!this.swipedQueue.isEmpty()) {
            int queuedPosition = this.swipedQueue.poll().intValue();
            if (queuedPosition > 0) {
                this.recyclerView.getAdapter().notifyItemChanged(queuedPosition);
            }
        }
    }
}
