/*
 * Implements the AppCompat ActionBar on top of a Toolbar. Most calls go through the
 * androidx.appcompat.widget.n_2 wrapper built in the constructor, together with the window
 * callback supplied there. Display options live in the wrapper's b bit field, which d reads and
 * updateDisplayOptions changes; bit 0x8 gates title changes and bit 0x4 gates the navigation icon.
 * ensureMenu installs menu listeners lazily, and updateRunnable is posted by f and removed by h.
 */
package app.ui.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.dispatch5.TaggedCallback;
import app.auth.MultiHandler;
import menu.MenuEntry;
import runners.SwitchRunnable;
import views.InsetsHelper;
import widget.ToolbarMenuPresenter;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarActionBar extends ActionBar {
 public boolean displayOptionsChanged;
 public final ArrayList dispatchListeners;
 public boolean menuInitialized;
 public final TaggedCallback navigationHelper;
 public final androidx.appcompat.widget.n_2 toolbarWrapper;
 public boolean titleCollapsed;
 public final SwitchRunnable updateRunnable = new SwitchRunnable(this, 5);
 public final Window.Callback windowCallback;

 public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
  this.dispatchListeners = new ArrayList<Object>();
  ToolbarMenuItemListener toolbarMenuItemListener = new ToolbarMenuItemListener(this);
  this.toolbarWrapper = new androidx.appcompat.widget.n_2(toolbar, false);
  // Throws NullPointerException for a null callback before anything is stored.
  callback.getClass();
  this.windowCallback = callback;
  androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
  wrapper.k = callback;
  toolbar.setOnMenuItemClickListener(toolbarMenuItemListener);
  androidx.appcompat.widget.n_2 titleWrapper = this.toolbarWrapper;
  // The title is applied only while the wrapper's g flag is false, the same check that t uses.
  if (!titleWrapper.g) {
   titleWrapper.h = title;
   if ((titleWrapper.b & 0x8) != 0) {
    Toolbar wrappedToolbar = titleWrapper.a;
    wrappedToolbar.setTitle(title);
    if (titleWrapper.g)
     InsetsHelper.setPaneTitle(wrappedToolbar.getRootView(), title);
   }
  }
  this.navigationHelper = new TaggedCallback(this, 3);
 }

 @Override
 public final boolean a() {
  return this.toolbarWrapper.b();
 }

 /**
  * Returns true after collapsing the presenter's expanded action view, or false when there is no
  * presenter or nothing is expanded.
  */
 @Override
 public final boolean b() {
  ToolbarMenuPresenter presenter = this.toolbarWrapper.a.G0;
  if (presenter != null) {
   MenuEntry item = presenter.expandedItem;
   if (item != null) {
    if (presenter == null)
     item = null;
    if (item != null)
     item.collapseActionView();
    return true;
   }
  }
  return false;
 }

 @Override
 public final void c(boolean enabled) {
  if (enabled == this.displayOptionsChanged)
   return; 
  this.displayOptionsChanged = enabled;
  ArrayList arrayList = this.dispatchListeners;
  if (arrayList.size() > 0) {
   // the registered listeners are never of the expected type
   arrayList.get(0).getClass();
   throw new ClassCastException();
  } 
 }

 @Override
 public final int d() {
  return this.toolbarWrapper.b;
 }

 @Override
 public final Context e() {
  return this.toolbarWrapper.a.getContext();
 }

 /**
  * Removing before posting keeps at most one copy of updateRunnable pending; the runnable then
  * runs on the next animation frame.
  */
 @Override
 public final boolean f() {
  androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
  Toolbar toolbar = wrapper.a;
  SwitchRunnable runnable = this.updateRunnable;
  toolbar.removeCallbacks(runnable);
  View view = wrapper.a;
  WeakHashMap weakHashMap = InsetsHelper.registry;
  view.postOnAnimation(runnable);
  return true;
 }

 @Override
 public final boolean i(int keyCode, KeyEvent event) {
  Menu menu = ensureMenu();
  if (menu != null) {
   // Qwerty mode is off only when the device's keyboard type is 1; ensureMenu has already
   // installed the menu callbacks before this point.
   menu.setQwertyMode(KeyCharacterMap.load(event.getDeviceId()).getKeyboardType() != 1);
   return menu.performShortcut(keyCode, event, 0);
  }
  return false;
 }

 /**
  * Calls k on key action 1 only, yet reports every event as handled.
  */
 @Override
 public final boolean j(KeyEvent event) {
  if (event.getAction() == 1)
   k(); 
  return true;
 }

 @Override
 public final boolean k() {
  return this.toolbarWrapper.a.v();
 }

 /**
  * The argument is ignored; this always sets bit 4.
  */
 @Override
 public final void m(boolean enabled) {
  updateDisplayOptions(4, 4);
 }

 @Override
 public final void n() {
  updateDisplayOptions(2, 2);
 }

 /**
  * Clears bit 8, the bit that gates title updates in s and t.
  */
 @Override
 public final void o() {
  updateDisplayOptions(0, 8);
 }

 @Override
 public final void p(int value) {
  this.toolbarWrapper.d(value);
 }

 @Override
 public final void q(Drawable drawable) {
  androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
  wrapper.f = drawable;
  int i = wrapper.b & 0x4;
  Toolbar toolbar = wrapper.a;
  // When bit 4 is set, a null drawable falls back to wrapper.o; when it is clear, the icon is
  // removed, while drawable stays stored in f.
  if (i != 0) {
   if (drawable == null)
    drawable = wrapper.o; 
   toolbar.setNavigationIcon(drawable);
  } else {
   toolbar.setNavigationIcon(null);
  } 
 }

 @Override
 public final void s() {
  androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
  // Once g is set, later calls to t skip their title update, so the title stays empty.
  wrapper.g = true;
  wrapper.h = "";
  if ((wrapper.b & 0x8) != 0) {
   Toolbar toolbar = wrapper.a;
   toolbar.setTitle("");
   if (wrapper.g)
    InsetsHelper.setPaneTitle(toolbar.getRootView(), ""); 
  } 
 }

 @Override
 public final void t(CharSequence title) {
  androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
  if (!wrapper.g) {
   wrapper.h = title;
   if ((wrapper.b & 0x8) != 0) {
    Toolbar toolbar = wrapper.a;
    toolbar.setTitle(title);
    if (wrapper.g)
     InsetsHelper.setPaneTitle(toolbar.getRootView(), title); 
   } 
  } 
 }

 /**
  * Bits inside mask take their values from options, and all other bits keep theirs. For example,
  * with b = 10, options 0 and mask 8: 10 & ~8 = 2 and 8 & 0 = 0, so c receives 2.
  */
 public final void updateDisplayOptions(int options, int mask) {
  androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
  wrapper.c(wrapper.b & (mask ^ 0xFFFFFFFF) | mask & options);
 }

 @Override
 public final void g() {}

 @Override
 public final void l(boolean enabled) {}

 /**
  * Cancels an updateRunnable that f posted but that has not run yet.
  */
 @Override
 public final void h() {
  this.toolbarWrapper.a.removeCallbacks(this.updateRunnable);
 }

 @Override
 public final void r(boolean enabled) {}

 /**
  * On the first call only, installs MultiHandler with code 6 and a MenuPresenterCallback on the
  * toolbar and, if present, on its ActionMenuView; menuInitialized stops this from repeating.
  */
 public final Menu ensureMenu() {
  if (!this.menuInitialized) {
   MultiHandler multiHandler = new MultiHandler(this, 6);
   MenuPresenterCallback menuPresenterCallback = new MenuPresenterCallback(this);
   androidx.appcompat.widget.n_2 wrapper = this.toolbarWrapper;
   Toolbar toolbar = wrapper.a;
   toolbar.H0 = multiHandler;
   toolbar.I0 = menuPresenterCallback;
   ActionMenuView actionMenuView = toolbar.a_3;
   if (actionMenuView != null) {
    actionMenuView.o0 = multiHandler;
    actionMenuView.p0 = menuPresenterCallback;
   } 
   this.menuInitialized = true;
  } 
  return this.toolbarWrapper.a.getMenu();
 }
}
