package app.dispatch6;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.T_2;
import androidx.fragment.app.u_2;

import java.util.ArrayList;

public final class CoursePagerAdapter extends T_2 {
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
   public final int c() {
      // Both branches are identical, so mode does not change the count.
      switch(this.mode) {
      case 0:
         return this.fragments.size();
      default:
         return this.fragments.size();
      }
   }

   @Override
   public final u_2 k(int var1) {
      switch(this.mode) {
      case 0:
         // An out-of-range position throws IndexOutOfBoundsException from the list.
         return (u_2)this.fragments.get(var1);
      default:
         return (u_2)this.fragments.get(var1);
      }
   }
}
