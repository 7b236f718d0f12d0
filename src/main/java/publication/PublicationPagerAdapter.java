/*
 * Pager adapter over two parallel lists the caller fills: fragments sets the page count and
 * content, and titles needs an entry at each fragment index, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package publication;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class PublicationPagerAdapter extends FragmentPagerAdapter {
  public final ArrayList titles = new ArrayList<>();

  public final ArrayList fragments = new ArrayList<>();

  @Override
  public final int getCount() {
    return fragments.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return (CharSequence) titles.get(position);
  }

  @Override
  public final Fragment getItem(int position) {
    return (Fragment) fragments.get(position);
  }

  public PublicationPagerAdapter(FragmentManager fragmentManager) {
    // Behavior 1 resumes only the visible page's fragment.
    super(fragmentManager, 1);
  }
}
