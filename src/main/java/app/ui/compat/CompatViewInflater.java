/*
 * Creates views for layout inflation. The create methods build the matching AppCompat-style widget
 * for each basic type, and createViewByName builds any other View class from its name by
 * reflection. Constructors found by reflection go into a shared static cache, so later calls for
 * the same name skip the class lookup.
 */
package app.ui.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import collection.ResultMap;

import java.lang.reflect.Constructor;

import widget.CompatCheckedTextView;
import widget.CompatImageView;
import widget.CompatTextView;

public class CompatViewInflater {
 public static final Class[] CONSTRUCTOR_SIGNATURE;
 public static final ResultMap CONSTRUCTOR_CACHE;
 public static final int[] ON_CLICK_ATTRS;
 public static final String[] WIDGET_PACKAGES;
 /**
  * These are the arguments for the reflective constructor call: two slots matching
  * CONSTRUCTOR_SIGNATURE's Context and AttributeSet.
  */
 public final Object[] constructorArgs = new Object[2];

 public CompatTextView createTextView(Context context, AttributeSet attrs) {
  return new CompatTextView(context, attrs);
 }

 public AppCompatButton createButton(Context context, AttributeSet attrs) {
  return new AppCompatButton(context, attrs);
 }

 public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
  return new AppCompatCheckBox(context, attrs);
 }

 public CompatImageView createImageView(Context context, AttributeSet attrs) {
  return new CompatImageView(context, attrs);
 }

 public CompatCheckedTextView createCheckedTextView(Context context, AttributeSet attrs) {
  return new CompatCheckedTextView(context, attrs);
 }

 public final View createViewByName(Context context, String name, String prefix) {
  Constructor constructor = (Constructor)CONSTRUCTOR_CACHE.get(name);
  try {
   if (constructor == null) {
    String str;
    // The prefix is joined in front, so prefix android.widget. with name Button loads
    // android.widget.Button; a null prefix uses the name as given.
    if (prefix != null) {
     StringBuilder stringBuilder = new StringBuilder();
     stringBuilder.append(prefix);
     stringBuilder.append(name);
     str = stringBuilder.toString();
    } else {
     str = name;
    }
    // Loads the class without running static initializers. asSubclass rejects classes that are not
    // Views, and getConstructor finds only a public two-argument constructor.
    constructor = Class.forName(str, false, context.getClassLoader()).asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
    CONSTRUCTOR_CACHE.put(name, constructor);
   }
   constructor.setAccessible(true);
   return (View) constructor.newInstance(this.constructorArgs);
  } catch (Exception exception) {
   return null;
  }
 }

 static {
  CONSTRUCTOR_SIGNATURE = new Class[] { Context.class, AttributeSet.class };
  ON_CLICK_ATTRS = new int[] { android.R.attr.onClick };
  WIDGET_PACKAGES = new String[] { "android.widget.", "android.view.", "android.webkit." };
  CONSTRUCTOR_CACHE = new ResultMap(0);
 }
}
