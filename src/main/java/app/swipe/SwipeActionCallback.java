/*
 * Turns a left swipe on a list row into a strip of action buttons drawn behind the row, for four
 * owners picked by the constructor used: AdminCompetenceActivity (mode 0), ProjectsFragment (1),
 * StudentCasActivity (2) and BehaviorDetailsActivity (3). ItemTouchHelper calls onChildDraw on
 * each frame. It builds the row's actions once per position into a left or right cache, rescales
 * the finger offset so the row slides only as far as the buttons need, and lets a static draw
 * helper paint them. onSwiped records the opened row, takes its actions, empties both caches, sets
 * the swipe threshold and flushes queued positions so that rows opened earlier are rebound.
 */
package app.swipe;

import app.auth.CallbackDispatcher;
import app.behavior.ui.DeleteActionDrawer;
import app.cas.students.BoundsHolder;
import app.cas.students.StudentAdapter;
import app.citation.CompetenceAdapter;
import app.citation.CompetenceViewHolder;
import app.citation.LabelRenderer;
import app.citation.ProjectSlot;
import app.citation.ProjectsFragment;
import app.psychology.ui.ActionRunnable;
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity;
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity;
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SwipeActionCallback extends ItemTouchHelper.Callback {
    /**
     * Adapter position of the row last swiped open. It starts at -1, and onChildDraw sets it to
     * the negative position of any row drawn while it has none. onSwiped queues the old value for
     * a rebind when a different row is swiped.
     */
    public int lastPosition = -1;
    /**
     * Returned by getSwipeThreshold. It is 0.5 until the first swipe; after that onSwiped sets it
     * to the action count times swipeWidth, for example 1 action at 390 px gives 390.
     */
    public float swipeRatio = 0.5F;
    /**
     * Actions of the row opened by the last swipe, taken from a cache in onSwiped. Its size drives
     * swipeRatio.
     */
    public List currentActions;
    /**
     * Left-swipe action lists keyed by adapter position. onChildDraw fills them lazily, and every
     * onSwiped empties them, so the next drag rebuilds actions from the owner's current state.
     */
    public final HashMap leftActionsByPosition;
    /**
     * Right-swipe lists keyed by position. The ones this class builds are empty, so with them a
     * right drag rescales dX to 0, draws nothing and leaves the row in place.
     */
    public final HashMap rightActionsByPosition;
    /**
     * The owning fragment or activity. Every branch casts it to the type that matches mode, so it
     * must be the object passed to that mode's constructor.
     */
    public final Object activity;
    public final GestureDetector gestureDetector;
    /**
     * Width in pixels of one action button: 130 scaled pixels, for example 390 px at a scaled
     * density of 3.
     */
    public final float swipeWidth;
    // Modes 0 and 3 keep the adapter (mode 3: the list itself) in adapterOrQueue and the pending
    // positions in queueOrAdapter; modes 1 and 2 keep them the other way round.
    public final Object adapterOrQueue;
    public final Object queueOrAdapter;
    /**
     * Picks the branch taken in each switch below: 0 admin competences, 1 projects, 2 students, 3
     * behaviour details.
     */
    public final int mode;

    /**
     * Mode 1 set-up for a ProjectsFragment. The recycler must already hold a CompetenceAdapter,
     * which is cast and kept in queueOrAdapter, while the position queue goes into adapterOrQueue.
     */
    public SwipeActionCallback(ProjectsFragment fragment, Context context, ShimmerRecyclerView shimmer) {
        super();
        this.mode = 1;
        this.activity = fragment;
        Resources resources = context.getResources();
        // Width of one button in pixels. onChildDraw multiplies it by the number of actions to get
        // how far a row may slide.
        this.swipeWidth = resources.getDisplayMetrics().scaledDensity * 130.0f;
        CompetenceAdapter adapter = (CompetenceAdapter) shimmer.getAdapter();
        this.queueOrAdapter = adapter;
        this.currentActions = new ArrayList();
        TapListener gestureListener = new TapListener(this, 1);
        this.gestureDetector = new GestureDetector(context, gestureListener);
        SwipeTouchListener touchListener = new SwipeTouchListener(this, shimmer, 1);
        // Replaces any touch listener already on the recycler, since a view keeps only one
        // OnTouchListener.
        shimmer.setOnTouchListener(touchListener);
        this.leftActionsByPosition = new HashMap();
        this.rightActionsByPosition = new HashMap();
        UniqueIntList queue = new UniqueIntList(1);
        this.adapterOrQueue = queue;
        // Attached last, after every final field is set, because from here on the helper can call
        // back into this object.
        new ItemTouchHelper(this).attachToRecyclerView(shimmer);
    }

    /**
     * Mode 2 set-up for the student list. The adapter is read at once for its student count, so it
     * must be set on the recycler before this runs.
     */
    public SwipeActionCallback(StudentCasActivity activity, StudentCasActivity context, ShimmerRecyclerView shimmer) {
        super();
        this.mode = 2;
        this.activity = activity;
        Resources resources = context.getResources();
        this.swipeWidth = resources.getDisplayMetrics().scaledDensity * 130.0f;
        StudentAdapter adapter = (StudentAdapter) shimmer.getAdapter();
        this.queueOrAdapter = adapter;
        this.currentActions = new ArrayList();
        Log.d("Swip", "SwipeStudent: " + adapter.students.size());
        TapListener gestureListener = new TapListener(this, 2);
        this.gestureDetector = new GestureDetector(context, gestureListener);
        SwipeTouchListener touchListener = new SwipeTouchListener(this, shimmer, 2);
        shimmer.setOnTouchListener(touchListener);
        this.leftActionsByPosition = new HashMap();
        this.rightActionsByPosition = new HashMap();
        UniqueIntList queue = new UniqueIntList(2);
        this.adapterOrQueue = queue;
        new ItemTouchHelper(this).attachToRecyclerView(shimmer);
    }

    /**
     * Mode 3 set-up for behaviour details. No adapter is cast here; the recycler itself is kept,
     * and its current adapter is fetched when the queue is flushed.
     */
    public SwipeActionCallback(BehaviorDetailsActivity behaviorDetailsActivity, BehaviorDetailsActivity context, ShimmerRecyclerView shimmer) {
        super();
        this.mode = 3;
        this.activity = behaviorDetailsActivity;
        Resources resources = context.getResources();
        this.swipeWidth = resources.getDisplayMetrics().scaledDensity * 130.0f;
        this.adapterOrQueue = shimmer;
        this.currentActions = new ArrayList();
        TapListener gestureListener = new TapListener(this, 4);
        this.gestureDetector = new GestureDetector(context, gestureListener);
        SwipeTouchListener touchListener = new SwipeTouchListener(this, shimmer, 3);
        shimmer.setOnTouchListener(touchListener);
        this.leftActionsByPosition = new HashMap();
        this.rightActionsByPosition = new HashMap();
        UniqueIntList queue = new UniqueIntList(3);
        this.queueOrAdapter = queue;
        new ItemTouchHelper(this).attachToRecyclerView(shimmer);
    }

    /**
     * Mode 0 set-up for competence administration. The recycler's adapter must be an
     * AdminCompetenceAdapter, or the cast throws.
     */
    public SwipeActionCallback(AdminCompetenceActivity competenceActivity, AdminCompetenceActivity context, ShimmerRecyclerView shimmer) {
        super();
        this.mode = 0;
        this.activity = competenceActivity;
        Resources resources = context.getResources();
        this.swipeWidth = resources.getDisplayMetrics().scaledDensity * 130.0f;
        this.adapterOrQueue = (AdminCompetenceAdapter) shimmer.getAdapter();
        this.currentActions = new ArrayList();
        TapListener gestureListener = new TapListener(this, 0);
        this.gestureDetector = new GestureDetector(context, gestureListener);
        SwipeTouchListener touchListener = new SwipeTouchListener(this, shimmer, 0);
        shimmer.setOnTouchListener(touchListener);
        this.leftActionsByPosition = new HashMap();
        this.rightActionsByPosition = new HashMap();
        UniqueIntList queue = new UniqueIntList(0);
        this.queueOrAdapter = queue;
        new ItemTouchHelper(this).attachToRecyclerView(shimmer);
    }

    /**
     * Splits the revealed strip into equal slices, one per action, and has each action draw itself
     * in its slice. For direction 2 the slices run leftward from the row's right edge; otherwise
     * they run rightward from its left edge. For example, dX -390 with 2 actions gives a step of
     * 195, so on a row ending at 1080 the first action gets 885 to 1080 and the second 690 to 885.
     * An empty list gives a NaN or infinite step, but the loop body never runs.
     */
    public static void drawAdminActions(Canvas canvas, View view, List actions, int direction, int position, float dX) {
        if (direction == 2) {
            float right = view.getRight();
            float step = dX * -1.0F / actions.size();
            for (DeleteButtonDrawer action : (List<DeleteButtonDrawer>) actions) {
                float left = right - step;
                action.drawDeleteButton(canvas, new RectF(left, view.getTop(), right, view.getBottom()), position, 2);
                right = left;
            }
        } else {
            // dX is positive on this side, so step is negative and right = left - step moves to
            // the right.
            float left = view.getLeft();
            float step = dX * -1.0F / actions.size();
            for (DeleteButtonDrawer action : (List<DeleteButtonDrawer>) actions) {
                float right = left - step;
                action.drawDeleteButton(canvas, new RectF(left, view.getTop(), right, view.getBottom()), position, 1);
                left = right;
            }
        }
    }

    /**
     * Same slicing as drawAdminActions, with each LabelRenderer drawing its own content in its
     * slice.
     */
    public static void drawCompetenceActions(Canvas canvas, View view, List actions, int swipeDir, int position, float dX) {
        if (swipeDir == 2) {
            float right = view.getRight();
            float step = dX * -1.0F / actions.size();
            for (LabelRenderer action : (List<LabelRenderer>) actions) {
                float left = right - step;
                action.draw(canvas, new RectF(left, view.getTop(), right, view.getBottom()), position, 2);
                right = left;
            }
        } else {
            float left = view.getLeft();
            float step = dX * -1.0F / actions.size();
            for (LabelRenderer action : (List<LabelRenderer>) actions) {
                float right = left - step;
                action.draw(canvas, new RectF(left, view.getTop(), right, view.getBottom()), position, 1);
                left = right;
            }
        }
    }

    /**
     * Student actions are painted here rather than by the holder: a red block, a white label and a
     * tinted icon for each slice. The slice and row position are then written back onto the
     * holder.
     */
    public static void drawStudentActions(Canvas canvas, View view, List actions, int direction, int position, float dX) {
        if (direction == 2) {
            float right = view.getRight();
            float step = -1.0F * dX / actions.size();
            for (BoundsHolder action : (List<BoundsHolder>) actions) {
                float left = right - step;
                RectF bounds = new RectF(left, view.getTop(), right, view.getBottom());
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                // The slice's top edge is cut to a whole pixel before the block is drawn.
                float top = (int) bounds.top;
                // The block starts at x 0 rather than at the slice's left edge, so it also fills
                // everything left of the slice.
                canvas.drawRect(0.0F, top, bounds.width() + bounds.left, bounds.bottom, paint);
                paint.setColor(Color.WHITE);
                Context context = action.context;
                // Text size of 12 scaled pixels, so the label follows the user's font-size
                // setting.
                paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 12.0F);
                Rect textBounds = new Rect();
                float height = bounds.height();
                float width = bounds.width();
                paint.setTextAlign(Paint.Align.LEFT);
                String label = action.label;
                paint.getTextBounds(label, 0, label.length(), textBounds);
                // Horizontal offset that centres the text in the slice. For example, a slice 195
                // wide and text bounds from 0 to 80 give 97.5 - 40 - 0 = 57.5.
                float textX = width / 2.0F - textBounds.width() / 2.0F - textBounds.left;
                // Baseline offset that centres the glyph box vertically. For example, a slice 150
                // high and text bounds from -30 to 6 (height 36) give 18 + 75 - 6 = 87.
                float textY = textBounds.height() / 2.0F + height / 2.0F - textBounds.bottom;
                // White-tinted icon drawn to the left of the label
                Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, 2131231122);
                androidx.core.graphics.drawable.DrawableCompat.setTint(icon, -1);
                // The icon is drawn into a bitmap at its intrinsic size so that it can be placed
                // with drawBitmap at a computed point.
                Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas iconCanvas = new Canvas(bitmap);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                icon.draw(iconCanvas);
                float bitmapHeight = bitmap.getHeight();
                // The icon sits a third of the way to the centred text position and is centred
                // vertically in the slice.
                float iconX = textX / 3.0F + bounds.left;
                canvas.drawBitmap(bitmap, iconX, bounds.height() / 2.0F + bounds.top - bitmapHeight / 2.0F, paint);
                // The label is shifted 35 px right of centre to leave room for the icon.
                canvas.drawText(label, bounds.left + textX + 35.0F, bounds.top + textY, paint);
                // Records where this action was drawn and for which row, overwriting the values
                // from the previous frame.
                action.bounds = bounds;
                action.state = position;
                right = left;
            }
        } else {
            float left = view.getLeft();
            float step = -1.0F * dX / actions.size();
            // Left-side actions are laid out but not drawn
            for (BoundsHolder action : (List<BoundsHolder>) actions) {
                float right = left - step;
                new RectF(left, view.getTop(), right, view.getBottom());
                left = right;
            }
        }
    }

    /**
     * Same slicing again, handing each slice to a DeleteActionDrawer.
     */
    public static void drawBehaviorActions(Canvas canvas, View view, List actions, int direction, int position, float dX) {
        if (direction == 2) {
            float right = view.getRight();
            float step = dX * -1.0F / actions.size();
            for (DeleteActionDrawer action : (List<DeleteActionDrawer>) actions) {
                float left = right - step;
                action.drawDeleteAction(canvas, new RectF(left, view.getTop(), right, view.getBottom()), position, 2);
                right = left;
            }
        } else {
            float left = view.getLeft();
            float step = dX * -1.0F / actions.size();
            for (DeleteActionDrawer action : (List<DeleteActionDrawer>) actions) {
                float right = left - step;
                action.drawDeleteAction(canvas, new RectF(left, view.getTop(), right, view.getBottom()), position, 1);
                left = right;
            }
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only left swipes are enabled, and dragging never is.
        switch (this.mode) {
            case 0:
            case 2:
            case 3:
                return makeMovementFlags(0, ItemTouchHelper.LEFT);
            case 1:
                // In the projects list, any holder that is not a CompetenceViewHolder gets 0, so
                // those rows cannot be swiped at all.
                return (viewHolder instanceof CompetenceViewHolder) ?
                        makeMovementFlags(0, ItemTouchHelper.LEFT) : 0;
            default:
                return makeMovementFlags(0, ItemTouchHelper.LEFT);
        }
    }

    @Override
    public final float getSwipeEscapeVelocity(float velocity) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                // Minimum fling speed: a tenth of the default passed in, so a slow fling can still
                // finish a swipe.
                return velocity * 0.1f;
        }
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                // ItemTouchHelper reads this as a fraction of the list width. A value of 0, when
                // the last swipe found no actions, lets any movement count. A value like 390 asks
                // for a drag far wider than the list, so in practice only a fling finishes further
                // swipes.
                return this.swipeRatio;
        }
    }

    @Override
    public final float getSwipeVelocityThreshold(float velocity) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                // Upper cap on the fling speed that is considered: five times the default.
                return velocity * 5.0f;
        }
    }

    /**
     * Runs each frame while a row moves. A row with no adapter position only updates lastPosition
     * and is not drawn. During a swipe, the action list for the dragged side is fetched or built,
     * dX is rescaled, the actions are painted, and then super translates the row by the rescaled
     * dX. In any other state super gets the raw dX.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float totalWidth;
        switch (this.mode) {
            case 0:
                int position0 = viewHolder.getAdapterPosition();
                // Negative while the row has no adapter position (RecyclerView.NO_POSITION is -1).
                // Skipping super here leaves the view untranslated.
                if (position0 < 0) {
                    this.lastPosition = position0;
                } else {
                    // 1 is ItemTouchHelper.ACTION_STATE_SWIPE.
                    if (actionState == 1) {
                        totalWidth = this.swipeWidth;
                        View itemView0 = viewHolder.itemView;
                        if (dX < 0.0f) {
                            ArrayList newActions0 = new ArrayList();
                            List cachedActions0 = new ArrayList();
                            HashMap leftCache0 = this.leftActionsByPosition;
                            if (!leftCache0.containsKey(position0)) {
                                AdminCompetenceActivity adminActivity = (AdminCompetenceActivity) this.activity;
                                // The delete button is offered only while the screen is editable
                                // and its adapter has items. Otherwise an empty list is cached and
                                // nothing opens.
                                if (adminActivity.editable && adminActivity.adapter.items.size() > 0) {
                                    newActions0.add(
                                            new DeleteButtonDrawer(adminActivity,
                                                    new CallbackDispatcher(this, 22)));
                                }
                                // Kept per position until the next onSwiped clears the map; later
                                // frames of the same drag read it from here.
                                leftCache0.put(position0, newActions0);
                            } else {
                                cachedActions0 = (List) leftCache0.get(position0);
                            }
                            // Rescales the drag so that a full-width pull reveals exactly the
                            // action count times swipeWidth. For example, 2 actions, dX -540,
                            // swipeWidth 390 and a row 1080 wide give 2 × -540 × 390 / 1080 =
                            // -390; at dX -1080 it is -780.
                            dX = ((float) cachedActions0.size()) * dX * totalWidth /
                                    ((float) itemView0.getWidth());
                            drawAdminActions(canvas, itemView0, cachedActions0, 2, position0, dX);
                        } else if (dX > 0.0f) {
                            List rightActions0 = new ArrayList();
                            HashMap rightCache0 = this.rightActionsByPosition;
                            if (!rightCache0.containsKey(position0)) {
                                rightCache0.put(position0, rightActions0);
                            } else {
                                rightActions0 = (List) rightCache0.get(position0);
                            }
                            // With an empty list the product is 0, so nothing is drawn and the row
                            // stays put.
                            dX = ((float) rightActions0.size()) * dX * totalWidth /
                                    ((float) itemView0.getWidth());
                            drawAdminActions(canvas, itemView0, rightActions0, 1, position0, dX);
                        }
                    }

                    // Translates the row by the rescaled dX, so its edge lines up with the last
                    // drawn slice.
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return;
            case 1:
                int position1 = viewHolder.getAdapterPosition();
                if (position1 < 0) {
                    this.lastPosition = position1;
                } else {
                    if (actionState == 1) {
                        totalWidth = this.swipeWidth;
                        View itemView = viewHolder.itemView;
                        if (dX < 0.0f) {
                            List list = new ArrayList();
                            List cachedActions1 = new ArrayList();
                            HashMap leftActions1 = this.leftActionsByPosition;
                            if (!leftActions1.containsKey(position1)) {
                                ProjectsFragment fragment = (ProjectsFragment) this.activity;
                                // Two actions per row, each bound to this callback through a
                                // ProjectSlot with its own index, 0 or 1; the resource ids and
                                // colours are passed through as given.
                                list.add(new LabelRenderer(fragment.getContext(), "Competencias", 2131231113,
                                        fragment.activity3.getResources().getColor(2131099784),
                                        new ProjectSlot(this, 0)));
                                list.add(new LabelRenderer(fragment.getContext(), "Editar", 2131231388, Color.BLUE,
                                        new ProjectSlot(this, 1)));
                                leftActions1.put(position1, list);
                            } else {
                                cachedActions1 = (List) leftActions1.get(position1);
                            }
                            // Same rescaling as mode 0; with two actions a full pull moves the row
                            // by twice swipeWidth.
                            dX =
                                    ((float) cachedActions1.size()) * dX * totalWidth /
                                            ((float) itemView.getWidth());
                            drawCompetenceActions(canvas, itemView, cachedActions1, 2, position1, dX);
                        } else if (dX > 0.0f) {
                            List list1 = new ArrayList();
                            HashMap rightActions1 = this.rightActionsByPosition;
                            if (!rightActions1.containsKey(position1)) {
                                rightActions1.put(position1, list1);
                            } else {
                                list1 = (List) rightActions1.get(position1);
                            }
                            dX =
                                    ((float) list1.size()) * dX * totalWidth /
                                            ((float) itemView.getWidth());
                            drawCompetenceActions(canvas, itemView, list1, 1, position1, dX);
                        }
                    }

                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return;
            case 2:
                int position2 = viewHolder.getAdapterPosition();
                if (position2 < 0) {
                    this.lastPosition = position2;
                } else {
                    if (actionState == 1) {
                        float actionThreshold = this.swipeWidth;

                        View itemView2 = viewHolder.itemView;
                        if (dX < 0.0f) {
                            ArrayList students = new ArrayList();
                            List deleteAction = new ArrayList();
                            HashMap leftCache2 = this.leftActionsByPosition;
                            if (!leftCache2.containsKey(position2)) {
                                StudentCasActivity activity = (StudentCasActivity) this.activity;
                                // The action is offered only once the activity reports loaded and
                                // its adapter holds at least one student.
                                if (activity.loaded && activity.adapter.students.size() > 0) {
                                    students.add(new BoundsHolder(activity,
                                            activity.getString(2131952050),
                                            new app.cas.students.CallbackDispatcher(this, 1)));
                                }
                                leftCache2.put(position2, students);
                            } else {
                                deleteAction = (List) leftCache2.get(position2);
                            }
                            // Same rescaling; with one action the row travels at most swipeWidth,
                            // for example 390 px.
                            dX = ((float) deleteAction.size()) * dX * actionThreshold /
                                    ((float) itemView2.getWidth());
                            drawStudentActions(canvas, itemView2, deleteAction, 2, position2, dX);
                        } else if (dX > 0.0f) {
                            List deleteAction2 = new ArrayList();
                            HashMap rightCache = this.rightActionsByPosition;
                            if (!rightCache.containsKey(position2)) {
                                rightCache.put(position2, deleteAction2);
                            } else {
                                deleteAction2 = (List) rightCache.get(position2);
                            }
                            dX = ((float) deleteAction2.size()) * dX * actionThreshold /
                                    ((float) itemView2.getWidth());
                            drawStudentActions(canvas, itemView2, deleteAction2, 1, position2, dX);
                        }
                    }

                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return;
            default:
                int position3 = viewHolder.getAdapterPosition();
                if (position3 < 0) {
                    this.lastPosition = position3;
                } else {
                    if (actionState == 1) {
                        totalWidth = this.swipeWidth;
                        View itemView3 = viewHolder.itemView;
                        if (dX < 0.0f) {
                            ArrayList deleteAction3 = new ArrayList();
                            // Aliased to the new list, so in this mode the first frame after a
                            // cache miss already draws the action.
                            List cachedActions3 = deleteAction3;
                            HashMap leftCache = this.leftActionsByPosition;
                            if (!leftCache.containsKey(position3)) {
                                BehaviorDetailsActivity behaviorActivity = (BehaviorDetailsActivity) this.activity;
                                // Every row gets this single action, with no state check as in
                                // modes 0 and 2.
                                deleteAction3.add(
                                        new DeleteActionDrawer(
                                                behaviorActivity.getApplicationContext(),
                                                behaviorActivity.getResources().getColor(2131099788),
                                                new ActionRunnable(this, 19)));
                                leftCache.put(position3, cachedActions3);
                            } else {
                                cachedActions3 = (List) leftCache.get(position3);
                            }
                            // One action, so dX is scaled by swipeWidth over the row width, for
                            // example -540 × 390 / 1080 = -195.
                            dX = ((float) cachedActions3.size()) * dX * totalWidth /
                                    ((float) itemView3.getWidth());
                            drawBehaviorActions(canvas, itemView3, cachedActions3, 2, position3, dX);
                        } else if (dX > 0.0f) {
                            List rightActions3 = new ArrayList();
                            HashMap rightCache3 = this.rightActionsByPosition;
                            if (!rightCache3.containsKey(position3)) {
                                rightCache3.put(position3, rightActions3);
                            } else {
                                rightActions3 = (List) rightCache3.get(position3);
                            }
                            dX = ((float) rightActions3.size()) * dX * totalWidth /
                                    ((float) itemView3.getWidth());
                            drawBehaviorActions(canvas, itemView3, rightActions3, 1, position3, dX);
                        }
                    }

                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows are only swiped, never dragged.
        return false;
    }

    /**
     * Runs when ItemTouchHelper completes a swipe. If a different row was open, its position is
     * queued. lastPosition moves to this row, and its cached actions for the swipe direction
     * become currentActions. Both caches are then emptied, swipeRatio is recomputed and the queue
     * is flushed, so the queued row is rebound and slides back.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (this.mode) {
            case 0:
                int position0 = viewHolder.getAdapterPosition();
                // For example, with row 3 open and row 5 swiped, 3 is queued and the flush rebinds
                // it. On the first swipe -1 is queued and the flush skips it.
                if (this.lastPosition != position0) {
                    UniqueIntList queue0 = (UniqueIntList) this.queueOrAdapter;
                    queue0.add(Integer.valueOf(this.lastPosition));
                }
                // Set before the lookups below, so get(lastPosition) reads the same key that
                // containsKey checked.
                this.lastPosition = position0;
                HashMap leftCache0 = this.leftActionsByPosition;
                HashMap rightCache = this.rightActionsByPosition;
                if (direction == ItemTouchHelper.RIGHT) {
                    if (rightCache.containsKey(position0)) {
                        this.currentActions =
                                (List) rightCache.get(this.lastPosition);
                    }
                } else if (direction == ItemTouchHelper.LEFT) {
                    if (leftCache0.containsKey(position0)) {
                        this.currentActions =
                                (List) leftCache0.get(this.lastPosition);
                    }
                } else {
                    // Any direction other than LEFT or RIGHT empties the current list in place.
                    this.currentActions.clear();
                }

                // Emptying both maps after each swipe makes the next drag rebuild its actions, for
                // example after the editable flag changes.
                rightCache.clear();
                leftCache0.clear();
                // For example, 2 actions × 390 px = 780, and 0 actions give 0.
                this.swipeRatio = (float) this.currentActions.size() * this.swipeWidth;
                // Flushed after the old row was queued, so that row is rebound in this same call.
                this.flushPendingAdapterUpdates();
                return;
            case 1:
                int position1 = viewHolder.getAdapterPosition();
                // Same flow as mode 0, but in this mode the queue lives in adapterOrQueue.
                if (this.lastPosition != position1) {
                    UniqueIntList intList1 = (UniqueIntList) this.adapterOrQueue;
                    intList1.add(Integer.valueOf(this.lastPosition));
                }
                this.lastPosition = position1;
                HashMap leftCache1 = this.leftActionsByPosition;
                HashMap rightCache1 = this.rightActionsByPosition;
                if (direction == ItemTouchHelper.RIGHT) {
                    if (rightCache1.containsKey(position1)) {
                        this.currentActions =
                                (List) rightCache1.get(this.lastPosition);
                    }
                } else if (direction == ItemTouchHelper.LEFT) {
                    if (leftCache1.containsKey(position1)) {
                        this.currentActions =
                                (List) leftCache1.get(this.lastPosition);
                    }
                } else {
                    this.currentActions.clear();
                }

                rightCache1.clear();
                leftCache1.clear();
                this.swipeRatio = (float) this.currentActions.size() * this.swipeWidth;
                this.flushPendingCompetenceUpdates();
                return;
            case 2:
                int position2 = viewHolder.getAdapterPosition();
                if (this.lastPosition != position2) {
                    // Mode 2 also keeps its queue in adapterOrQueue.
                    UniqueIntList intList2 = (UniqueIntList) this.adapterOrQueue;
                    intList2.add(Integer.valueOf(this.lastPosition));
                }
                Log.d("SwipeStudent", "onSwiped: " + direction);
                Log.d("SwipeStudent", "onSwiped: p1" + position2);
                Log.d("SwipeStudent", "onSwiped: p2" + this.lastPosition);
                this.lastPosition = position2;
                HashMap leftCache2 = this.leftActionsByPosition;
                HashMap rightCache2 = this.rightActionsByPosition;
                if (direction == ItemTouchHelper.RIGHT) {
                    if (rightCache2.containsKey(position2)) {
                        this.currentActions =
                                (List) rightCache2.get(this.lastPosition);
                    }
                } else if (direction == ItemTouchHelper.LEFT) {
                    if (leftCache2.containsKey(position2)) {
                        this.currentActions =
                                (List) leftCache2.get(this.lastPosition);
                    }
                } else {
                    this.currentActions.clear();
                }

                rightCache2.clear();
                leftCache2.clear();
                this.swipeRatio = (float) this.currentActions.size() * this.swipeWidth;
                this.flushPendingStudentUpdates();
                return;
            default:
                int position3 = viewHolder.getAdapterPosition();
                if (this.lastPosition != position3) {
                    // Mode 3 keeps its queue in queueOrAdapter, as mode 0 does.
                    UniqueIntList intList3 = (UniqueIntList) this.queueOrAdapter;
                    intList3.add(Integer.valueOf(this.lastPosition));
                }
                this.lastPosition = position3;
                HashMap leftCache3 = this.leftActionsByPosition;
                HashMap rightCache3 = this.rightActionsByPosition;
                if (direction == ItemTouchHelper.RIGHT) {
                    if (rightCache3.containsKey(position3)) {
                        this.currentActions =
                                (List) rightCache3.get(this.lastPosition);
                    }
                } else if (direction == ItemTouchHelper.LEFT) {
                    if (leftCache3.containsKey(position3)) {
                        this.currentActions =
                                (List) leftCache3.get(this.lastPosition);
                    }
                } else {
                    this.currentActions.clear();
                }

                rightCache3.clear();
                leftCache3.clear();
                this.swipeRatio = (float) this.currentActions.size() * this.swipeWidth;
                this.flushPendingShimmerUpdates();
                return;
        }
    }

    /**
     * Drains the whole queue, notifying the adapter of a change for each non-negative position while the
     * adapter has items. Skipped positions are dropped, not re-queued. Synchronized, so two
     * flushes on this object never interleave their polls.
     */
    public synchronized void flushPendingAdapterUpdates() {
        while (!((UniqueIntList) this.queueOrAdapter).isEmpty()) {
            int position = ((UniqueIntList) this.queueOrAdapter).poll();
            if (position >= 0 && ((AdminCompetenceAdapter) this.adapterOrQueue).items.size() > 0) {
                ((AdminCompetenceAdapter) this.adapterOrQueue).notifyItemChanged(position);
            }
        }
    }

    /**
     * Mode 1 flush: drains the queue in adapterOrQueue and reports a change only while the
     * adapter's four lists together hold something, so 0 items with 2 extras still counts. Skipped
     * positions are dropped.
     */
    public synchronized void flushPendingCompetenceUpdates() {
        while (!((UniqueIntList) this.adapterOrQueue).isEmpty()) {
            int position = ((UniqueIntList) this.adapterOrQueue).poll();
            if (position >= 0) {
                CompetenceAdapter adapter = (CompetenceAdapter) this.queueOrAdapter;
                if (adapter.items.size()
                        + adapter.extras.size()
                        + adapter.extras2.size()
                        + adapter.extras3.size() > 0) {
                    ((CompetenceAdapter) this.queueOrAdapter).notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Mode 2 flush: negative positions and an empty student list both skip the notify, but the
     * queue is drained either way.
     */
    public synchronized void flushPendingStudentUpdates() {
        while (!((UniqueIntList) this.adapterOrQueue).isEmpty()) {
            int position = ((UniqueIntList) this.adapterOrQueue).poll();
            if (position >= 0 && ((StudentAdapter) this.queueOrAdapter).students.size() > 0) {
                ((StudentAdapter) this.queueOrAdapter).notifyItemChanged(position);
            }
        }
    }

    /**
     * Mode 3 flush: asks the recycler for its current adapter at each position, with no check on
     * its size.
     */
    public synchronized void flushPendingShimmerUpdates() {
        while (!((UniqueIntList) this.queueOrAdapter).isEmpty()) {
            int position = ((UniqueIntList) this.queueOrAdapter).poll();
            if (position >= 0) {
                ((ShimmerRecyclerView) this.adapterOrQueue).getAdapter().notifyItemChanged(position);
            }
        }
    }
}
