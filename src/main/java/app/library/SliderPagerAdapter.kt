/*
 * Pager adapter with two kinds of page. Kind 0 shows library images from relative paths resolved
 * against the saved school URL; any other kind shows banners as HTML in a WebView with an optional
 * action button. instantiateItem inflates a page, inserts it into the pager and returns the page
 * view as its key; isViewFromObject matches on that view and destroyItem removes it, so the three
 * must stay in step. The element type of items must match kind: String for 0, Banner otherwise.
 */
package app.library

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.banner.BannerButtonListener
import app.helper.AppHelper
import app.ui4.CommonUtils
import urls.UrlBuilder
import app.util4.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.ViewGroup
import pe.telbevio.R
import pe.telbevio.modules.library.student.LibraryInfo
import pe.telbevio.tools.constructors.Banner
import java.util.Locale

class SliderPagerAdapter(
    val activity: Activity,
    val items: ArrayList<*>,
    val kind: Int,
) : androidx.viewpager.widget.PagerAdapter() {

    override fun getCount(): Int {
        return when (kind) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return when (kind) {
            0 -> view == o
            else -> view == o
        }
    }

    override fun instantiateItem(
        pager: ViewGroup,
        position: Int
    ): Any {
        return when (kind) {
            0 -> {
                // Kind 0 requires the host to be a LibraryInfo, or this cast throws.
                val activity = activity as LibraryInfo
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.footer_guideline, pager, false) as CardView
                val imageView = views.ViewFinder.findChildViewById<View>(view, R.id.seven) as ImageView?
                if (imageView == null) {
                    val resName = view.resources.getResourceName(R.id.seven)
                    throw NullPointerException("Missing required view with ID: $resName")
                }

                // Each item is treated as a path appended to the school base URL.
                val slide = items[position] as String
                var schoolUrl = "https://google.com/"

                // The base URL comes from the "urlSchool2" preference and gets a trailing slash
                // unless the CommonUtils check finds one already. A saved value shorter than two
                // characters keeps the default, and a saved "abc" becomes "abc/".
                val prefs =
                    activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
                if (prefs != null) {
                    val savedUrl =
                        if (prefs.getString("urlSchool2", "https://google.com/") != null) {
                            CommonUtils.readString(prefs, "urlSchool2", "https://google.com/")
                        } else {
                            "https://google.com/"
                        }
                    if (savedUrl.length > 1) {
                        schoolUrl = if (!CommonUtils.hasSuffix(savedUrl, 1, "/")) savedUrl + "/" else savedUrl
                    }
                }
                val fullUrl = UrlBuilder.concat(schoolUrl, slide)

                if (fullUrl.lowercase(Locale.ROOT).endsWith("svg", false)) {
                    // An SVG slide needs an SVG decoder (Coil's, not served yet): Glide shows the error image
                    Glide.with(imageView.context).load(fullUrl).error(2131231259).into(imageView)

                } else {
                    // Non-SVG images load in two passes. A 200x200 fit-center preview, not stored
                    // on disk, serves as the thumbnail while the full image loads center-cropped
                    // with automatic disk caching and no fade-in.
                    val thumbnailRequest2 = Glide.with(view.context)
                        .load(fullUrl)
                        .fitCenter()
                        .override(200, 200)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    val thumbnailRequest1 = Glide.with(view.context)
                        .load(fullUrl)
                        .thumbnail(thumbnailRequest2)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop()
                        .dontAnimate()
                    thumbnailRequest1.into(imageView)
                }
                // Inserted at index 0 so that it fills the pager; destroyItem later removes this
                // same view.
                pager.addView(view, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                view
            }
            else -> {
                // Banner pages inflate without a parent, so the layout params given to addView
                // below are the ones the page gets.
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_banner_page, null)
                val contentLayout =
                    view.findViewById<LinearLayout>(R.id.pause)
                val header =
                    view.findViewById<LinearLayout>(R.id.eleven)
                val buttonCard =
                    view.findViewById<CardView>(R.id._group_f)
                val buttonText =
                    view.findViewById<TextView>(R.id.title_tv)

                // The header background comes from the theme's mainBackground attribute, with the
                // given color as fallback.
                header.setBackgroundColor(
                    AppUtils.resolveColor(
                        activity,
                        R.attr.mainBackground,
                        -16777216
                    )
                )


                // A name that is blank after trimming hides the button. Otherwise the trimmed name
                // labels it, and a BannerButtonListener receives this adapter and the position.
                if ((items[position] as Banner).getNomBot().trim().isEmpty()) {
                    buttonCard.setVisibility(View.GONE)
                } else {
                    buttonCard.setVisibility(View.VISIBLE)
                    buttonText.setText(
                        (items[position] as Banner).getNomBot()
                            .trim()
                    )
                    buttonCard.setOnClickListener(BannerButtonListener(this, position, 0))
                }
                // If building the WebView on the activity throws, it is built again on the
                // application context.
                val webView: WebView = try {
                    WebView(activity)
                } catch (exception: Exception) {
                    WebView(activity.getApplicationContext())
                }

                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setBuiltInZoomControls(false)
                webView.getSettings().setDisplayZoomControls(false)
                webView.getSettings()
                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                webView.getSettings().setPluginState(WebSettings.PluginState.ON)
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

                val formattedTitle = StringBuilder()
                // The centred h3 title appears only for "_BANNER_FORMATO" banners, matched
                // ignoring case, whose isOcuTit flag is false. Otherwise the builder stays empty
                // and adds nothing to the page.
                if ((items[position] as Banner).getType()
                        .equals("_BANNER_FORMATO", ignoreCase = true)
                    && !(items[position] as Banner).isOcuTit
                ) {
                    formattedTitle
                        .append("<div align= \"center\"><h3>")
                        .append(
                            (items[position] as Banner)
                                .getTitle()
                                .trim()
                        )
                        .append("</h3></div>")
                }
                webView.getSettings().setDefaultTextEncodingName("utf-8")
                // The description goes inside a video-container div. The inline CSS stretches
                // images and iframes to full width with automatic height, removes all padding and
                // margins, and colors all text with the theme's primary text color.
                webView.loadDataWithBaseURL(
                    null,
                    "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                            "<style>img{display: inline;height: auto !important;width: 100% !important;}*{color:" +
                            AppHelper.colorFromAttr(activity, R.attr.textColorPrimary) +
                            "}.video-container {position: relative; padding-bottom: 0% !important; padding-top: 0px !important; " +
                            "height: auto !important; overflow: hidden;}.video-container iframe {position: relative; top:0; " +
                            "left: 0; width: 100% !important; height: auto !important;}body{padding:0% !important; margin:0% !important;}" +
                            "html{padding:0% !important; margin:0% !important;}*{padding:0%; margin:0%;}" +
                            "</style></head><body>" +
                            formattedTitle +
                            " <div class=\"video-container\">" +
                            (items[position] as Banner).getDescription() +
                            "</div></body></html>", "text/html", "utf-8", null
                )
                // Transparent so the layout behind the WebView shows through.
                webView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent))
                webView.setWebChromeClient(WebChromeClient())
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                contentLayout.addView(webView, layoutParams)
                // The same params object is used for the WebView inside contentLayout and for the
                // page inside the pager.
                pager.addView(view, 0, layoutParams)
                view
            }
        }
    }

    /**
     * Removes the page view that instantiateItem returned, for either kind.
     */
    override fun destroyItem(pager: ViewGroup, position: Int, o: Any) {
        when (kind) {
            0 -> pager.removeView(o as View?)
            else -> pager.removeView(o as View?)
        }
    }

}
