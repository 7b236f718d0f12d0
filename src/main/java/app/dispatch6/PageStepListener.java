/*
 * Click handler for the course paging cards. Direction 0 raises CoursesFragment.currentIndex by
 * one and any other direction lowers it by one. The buttons and then the list are refreshed for
 * the new index.
 */
package app.dispatch6;

import android.view.View;

public final class PageStepListener implements View.OnClickListener {
   public final int direction;
   public final CoursesFragment fragment;

   public PageStepListener(CoursesFragment fragment, int direction) {
      this.direction = direction;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.direction) {
      case 0:
         CoursesFragment forwardFragment = this.fragment;
         // There is no bounds check here; it relies on updateNavigationButtons making the arrow
         // invisible at each end. Example: from index 1, a forward click makes it 2.
         int nextIndex = forwardFragment.currentIndex + 1;
         forwardFragment.currentIndex = nextIndex;
         forwardFragment.updateNavigationButtons();
         forwardFragment.loadCurrentCourses();
         return;
      default:
         CoursesFragment backFragment = this.fragment;
         int previousIndex = backFragment.currentIndex - 1;
         backFragment.currentIndex = previousIndex;
         backFragment.updateNavigationButtons();
         backFragment.loadCurrentCourses();
      }
   }
}
