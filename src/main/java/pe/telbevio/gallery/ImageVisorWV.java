package pe.telbevio.gallery;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;

import app.dispatch5.ViewClickHandler;
import app.ui.compat.HostActivity;

import pe.telbevio.R;

/**
 * Full-screen viewer for an image shown inside a web page (extra "url"): the picture in a web view that can
 * be zoomed, and a close card.
 */
public class ImageVisorWV extends HostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_visor_wv);
        WebView webView = findViewById(R.id.wv_image);
        CardView closeCard = findViewById(R.id.cv_image_close);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        String url = getIntent().getStringExtra("url");
        String page = "<html><body style=\"margin:0;background:#000;\"><img src=\"" + (url == null ? "" : url)
                + "\" style=\"width:100%;height:auto;\"/></body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        closeCard.setOnClickListener(new ViewClickHandler(this, 9));
    }
}
