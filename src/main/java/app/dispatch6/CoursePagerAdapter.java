package app.dispatch6;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class CoursePagerAdapter extends FragmentStatePagerAdapter {
   public final int mode;
   public final ArrayList fragments;

   public CoursePagerAdapter(FragmentManager var1, int var2) {
      // Mode 1 passes 0 to the superclass and every other mode passes 1. The mode is also kept for
      // c and k.
      super(var1, var2 == 1 ? 0 : 1);
      this.mode = var2;
      ArrayList var4 = new ArrayList();
      this.fragments = var4;
   }

   @Override
   public final int getCount() {
      // Both branches are identical, so mode does not change the count.
      switch(this.mode) {
      case 0:
         return this.fragments.size();
      default:
         return this.fragments.size();
      }
   }

   @Override
   public final Fragment getItem(int var1) {
      switch(this.mode) {
      case 0:
         // An out-of-range position throws IndexOutOfBoundsException from the list.
         return (Fragment)this.fragments.get(var1);
      default:
         return (Fragment)this.fragments.get(var1);
      }
   }
}
