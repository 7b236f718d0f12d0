/*
 * Pager adapter that serves fragments from a list it creates empty. Both branches of each mode
 * switch in getCount and getItem read that same list, so mode only changes the behavior flag
 * passed to the superclass.
 */
package app.dispatch6;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class CoursePagerAdapter extends FragmentStatePagerAdapter {
   public final int mode;
   public final ArrayList fragments;

   public CoursePagerAdapter(FragmentManager fragmentManager, int mode) {
      // Mode 1 selects FragmentStatePagerAdapter behavior 0 (BEHAVIOR_SET_USER_VISIBLE_HINT);
      // every other mode selects 1 (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).
      super(fragmentManager, mode == 1 ? 0 : 1);
      this.mode = mode;
      ArrayList fragmentList = new ArrayList();
      this.fragments = fragmentList;
   }

   @Override
   public final int getCount() {
      switch(this.mode) {
      case 0:
         return this.fragments.size();
      default:
         return this.fragments.size();
      }
   }

   @Override
   public final Fragment getItem(int position) {
      switch(this.mode) {
      case 0:
         return (Fragment)this.fragments.get(position);
      default:
         return (Fragment)this.fragments.get(position);
      }
   }
}
