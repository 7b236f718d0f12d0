/*
 * Opens a banner page's link when its button is tapped. The banner is read from the adapter by
 * position at click time, not when the listener is made.
 */
package app.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.library.SliderPagerAdapter;
import pe.telbevio.tools.constructors.Banner;

/** The button of a banner page: opens the banner's link (LinBot) in the browser. */
public final class BannerButtonListener implements View.OnClickListener {
    public final SliderPagerAdapter adapter;
    public final int position;
    public final int kind;

    public BannerButtonListener(SliderPagerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The lookup runs on each click, so position must still index a Banner in the adapter's
        // list.
        Banner banner = (Banner) adapter.getItems().get(position);
        String link = banner.getLinBot();
        // A null or whitespace-only link makes the tap do nothing, so no intent is started with an
        // empty URI.
        if (link == null || link.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()));
        adapter.getActivity().startActivity(intent);
    }
}
