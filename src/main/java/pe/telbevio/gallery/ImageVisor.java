/*
 * Shows one image from the "url" extra full screen, panned with one finger and zoomed with a
 * pinch. onCreate binds the views, starts a Glide load with a spinning placeholder and a fallback
 * image, and creates the scale detector. Each touch goes to the scale detector first; onTouchEvent
 * then follows the active finger and adds its movement to the translation. applyTransform copies
 * scaleFactor and the translation onto the image view, so code that changes these fields must call
 * it before the change shows.
 */
package pe.telbevio.gallery;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import views.ViewFinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.publications.PresenterState;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import app.dispatch5.ViewClickHandler;

import app.ui.compat.HostActivity;

import androidx.core.content.ContextCompat;

import gestures.ScaleListener;

import pe.telbevio.R;

/**
 * Full-screen image viewer. Its public gesture fields are shared by onTouchEvent, applyTransform
 * and the ScaleListener created with this activity.
 */
public class ImageVisor extends HostActivity {
    public ImageVisorBinding binding;
    /**
     * Total pan offset in pixels, added up from each move step.
     */
    public float translateY = 0f;
    public float translateX = 0f;
    /**
     * Last seen position of the active finger; each move step measures its delta from here.
     */
    public float lastX;
    public float lastY;
    /**
     * Id of the finger that drives panning; INVALID_POINTER_ID while no finger is down.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public ScaleGestureDetector scaleDetector;
    /**
     * 1.0 is natural size; applyTransform uses it for both axes.
     */
    public float scaleFactor = 1.0f;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558493, null, false);
        // Each required view is looked up in turn; the first missing one is reported below
        int missingId = 2131362291;
        CardView card = (CardView) ViewFinder.findChildViewById(root, 2131362291);
        if (card != null) {
            missingId = 2131362864;
            ImageView image = (ImageView) ViewFinder.findChildViewById(root, 2131362864);
            if (image != null) {
                missingId = 2131363640;
                if ((FrameLayout) ViewFinder.findChildViewById(root, 2131363640) != null) {
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    // Only the card and the image are kept; the FrameLayout is checked for
                    // presence only.
                    binding = new ImageVisorBinding(rootLayout, card, image, 21);
                    setContentView(rootLayout);

                    Intent intent = getIntent();
                    String url = intent.getStringExtra("url");
                    String title = intent.getStringExtra("title");
                    String subTitle = intent.getStringExtra("subTitle");

                    // Spinner shown while the image loads.
                    CircularProgressDrawable circularProgress = new CircularProgressDrawable(this);

                    // The drawable is invalidated after each change so it redraws at the new size.
                    circularProgress.setStrokeWidth(5f);
                    circularProgress.invalidateSelf();
                    circularProgress.setCenterRadius(30f);
                    circularProgress.invalidateSelf();

                    // Alpha is out of 255, so 95 is about 37% opaque. SRC_IN then tints the whole
                    // spinner white.
                    circularProgress.setAlpha(95);
                    circularProgress.setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.white), PorterDuff.Mode.SRC_IN);
                    circularProgress.start();

                    // Glide is bound to the application context. fitCenter fits the whole image
                    // inside the view. The spinner shows while loading, and ico_image_default
                    // replaces it if the load fails.
                    Glide.with(getApplicationContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .fitCenter()
                            .dontAnimate()
                            .placeholder(circularProgress)
                            .error(R.drawable.ico_image_default)
                            .into((ImageView) binding.image);

                    // Pan state starts at zero, so the first applyTransform keeps the image
                    // centered.
                    translateX = 0f;
                    lastX = 0f;
                    translateY = 0f;
                    lastY = 0f;
                    // The listener receives this activity so pinch events can reach the fields
                    // above.
                    scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener(this));

                    ((CardView) binding.card).setOnClickListener(new ViewClickHandler(this, 8));
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return false;
    }

    /**
     * Scale is applied around the view's pivot, which by default is its center, and translation is
     * added on top.
     */
    public final void applyTransform() {
        ((ImageView) binding.image).setScaleX(scaleFactor);
        ((ImageView) binding.image).setScaleY(scaleFactor);
        ((ImageView) binding.image).setTranslationX(translateX);
        ((ImageView) binding.image).setTranslationY(translateY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Fed first, so isInProgress below reflects this same event.
        scaleDetector.onTouchEvent(event);
        final int action = event.getAction();
        // The mask strips the pointer-index bits, so multi-finger variants match the plain action
        // constants.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                lastX = x;
                lastY = y;
                // The first finger down becomes the one that drives panning.
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The finger is looked up by id because its index can change when other fingers
                // lift.
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                int[] location = new int[2];
                ((ImageView) binding.image).getLocationOnScreen(location);
                // Panning is skipped during a pinch. Example: lastX 100 and x 130 give dx 30, so
                // translateX grows by 30.
                if (!scaleDetector.isInProgress()) {
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    translateY += dy;
                    translateX += dx;
                    applyTransform();
                }
                // Updated even during a pinch, so the first pan step after it starts from the
                // finger's current spot without a jump.
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The pointer index sits in the high byte. Example: action 0x0106 masks to 0x0100
                // and shifts to index 1.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over, and its position resets lastX and lastY so panning does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Returning true consumes every event, so later events of the gesture keep arriving here.
        return true;
    }
}
