package app.dispatch6;

import android.view.View;

/**
 * Direction 0 steps forward and any other value steps back. Nothing here checks bounds; only the
 * arrow cards hidden by updateNavigationButtons guard the ends.
 */
public final class PageStepListener implements View.OnClickListener {
   public final int direction;
   public final CoursesFragment fragment;

   public PageStepListener(CoursesFragment var1, int var2) {
      this.direction = var2;
      this.fragment = var1;
   }

   @Override
   public final void onClick(View var1) {
      switch(this.direction) {
      case 0:
         CoursesFragment var3 = this.fragment;
         int var4 = var3.currentIndex + 1;
         var3.currentIndex = var4;
         // The buttons refresh before the new group loads.
         var3.updateNavigationButtons();
         var3.loadCurrentCourses();
         return;
      default:
         CoursesFragment var2 = this.fragment;
         int var5 = var2.currentIndex - 1;
         var2.currentIndex = var5;
         var2.updateNavigationButtons();
         var2.loadCurrentCourses();
      }
   }
}
