/*
 * Supplies the pages of an emoji ViewPager. Position 0 is a recent-emoji page, and each later
 * position shows one entry of the category list read from a9.c_2.c, so pager positions are offset
 * by one against that list. Creating a page builds its view, gives it an adapter with the shared
 * host and theming, adds it to the pager and returns the view itself as the page object. The
 * recent page is kept in a field while it is attached, so refreshRecent can reload its list in
 * place.
 */
package emojipicker

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.calendar2.EmojiCallbackHolder
import app.util.ActionHandler

class EmojiPagerAdapter(
    @JvmField val host: EmojiCallbackHolder,
    @JvmField val recentEmoji: ActionHandler,
    @JvmField val variantManager: h9.b_2,
    @JvmField val theming: a9.i_2
) : Q2.a_2() {

    @JvmField
    var recentPage: d9.o_2? = null

    override fun a(pager: ViewPager, position: Int, view: Any) {
        pager.removeView(view as View)
        // Only position 0 holds the recent page, so removing it clears the reference, and
        // refreshRecent does nothing until the page is built again.
        if (position == 0) {
            recentPage = null
        }
    }

    // One page for recent emojis plus one page per category.
    override fun c(): Int {
        val emojiMap = a9.c_2.a
        a9.c_2.b()
        // The + 1 is the recent page: with 8 categories the pager has 9 pages. c!! throws if the
        // list is still null after a9.c_2.b().
        return a9.c_2.c!!.size + 1
    }

    override fun f(pager: ViewPager, position: Int): Any {
        val currentTheming = theming
        var page: d9.c_2
        if (position == 0) {
            val context = pager.getContext()
            val recentView = d9.o_2(context)
            page = recentView
            var recent = recentEmoji
            recentView.b = recent
            val viewContext = page.getContext()
            var list = recent.getRecentEmojis()
            var noVariant = h9.a_2.a
            // The recent page passes h9.a_2.a where category pages pass variantManager.
            var adapter = d9.b_2(viewContext, list, noVariant, host, host, currentTheming)
            recentView.a = adapter
            page.setAdapter(adapter)
            recentPage = recentView
        } else {
            val emojiMap = a9.c_2.a
            a9.c_2.b()
            val categories = a9.c_2.c!!
            // position - 1 skips the recent page, so position 1 shows categories[0].
            val category = categories[position - 1]
            val context = pager.getContext()
            val categoryView = d9.a_2(context)
            var manager = variantManager
            val viewContext = categoryView.getContext()
            val collection = category.a()
            categoryView.setAdapter(d9.b_2(viewContext, collection, manager, host, host, currentTheming))
            page = categoryView
        }
        pager.addView(page)
        return page
    }

    override fun g(view: View, obj: Any): Boolean {
        // f returns the page view as its own object, so identity is enough to match a view to its
        // page.
        return view === obj
    }

    fun refreshRecent() {
        val page = recentPage
        if (page != null) {
            var adapter = page.a!!
            var recent = page.b!!
            val list = recent.getRecentEmojis()
            // Replaces the adapter's whole contents with the current recent list, then redraws.
            adapter.clear()
            adapter.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
