/*
 * Cleans up after an animation on a RecoverBinding host when it ends, with the phase fixed at
 * construction selecting the cleanup. Phase 0 resets translations, hides the container and stops
 * its transitioning, clears the current animation, ends any pending mode callback and reapplies
 * insets on the overlay layout. Any other phase only clears the animation and requests a new
 * layout.
 */
package app.ui.compat;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

import app.util2.JsonUtils;
import views.InsetsHelper;
import views.ViewInsets;

public final class ActionModeHideListener extends JsonUtils {
 public final RecoverBinding actionBarHost;

 public final int phase;

 public ActionModeHideListener(RecoverBinding parentObject, int phase) {
  this.phase = phase;
  this.actionBarHost = parentObject;
 }

 @Override
 public final void onEnd() {
  RecoverBinding host;
  switch (phase) {
   default:
    this.actionBarHost.currentAnimation = null;
    this.actionBarHost.containerView.requestLayout();
    return;
   case 0:
    break;
  }
  host = this.actionBarHost;
  if (host.contentAnimationsEnabled) {
   View view = host.contentView;
   if (view != null) {
    view.setTranslationY(0.0F);
    host.containerView.setTranslationY(0.0F);
   } 
  } 
  host.containerView.setVisibility(View.GONE);
  host.containerView.setTransitioning(false);
  host.currentAnimation = null;
  ClickListener clickListener = this.actionBarHost.modeCallback;
  if (clickListener != null) {
   // The callback receives deferredMode before both are cleared, so a later onEnd does not notify
   // it again.
   clickListener.onDestroy(this.actionBarHost.deferredMode);
   this.actionBarHost.deferredMode = null;
   this.actionBarHost.modeCallback = null;
  } 
  ActionBarOverlayLayout actionBarOverlayLayout = this.actionBarHost.overlayLayout;
  if (actionBarOverlayLayout != null) {
   ViewInsets.requestApply(actionBarOverlayLayout);
  } 
 }
}
