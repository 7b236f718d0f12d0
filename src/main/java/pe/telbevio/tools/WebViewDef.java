/*
 * A WebView that enables JavaScript whenever a chrome client is set, remembers the client when it
 * is a DetailWebChromeClient, and exposes a WorkshopEnrollmentActivity built around this view to
 * page scripts as _VideoEnabledWebView. Each of the four overridden load methods calls
 * ensureJsInterface first. The interfaceAdded flag keeps the object from being added again while
 * the flag stays true.
 */
package pe.telbevio.tools;

import detail.DetailWebChromeClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

import core.WorkshopEnrollmentActivity;

public class WebViewDef extends WebView {
	
	/*--------------------------------------------------*/
	/*-				View methods					-*/
	/*-------------------------------------------------*/

	public WebViewDef(Context context, AttributeSet attribSet) {
		// This is the constructor that layout inflation calls; code that creates the view directly
		// must also pass an AttributeSet, which may be null.
		super(context, attribSet);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void setWebChromeClient(WebChromeClient client) {
		getSettings().setJavaScriptEnabled(true);

		// Only DetailWebChromeClient clients are stored. Any other client leaves chromeClient at its previous
		// value.
		if(client instanceof DetailWebChromeClient)
			this.chromeClient = (DetailWebChromeClient) client;
			
		super.setWebChromeClient(client);			
	}

	/* Registers the JavaScript interface once, before the first load. */
	public final void ensureJsInterface() {
		if( !interfaceAdded) {
			addJavascriptInterface(
				new WorkshopEnrollmentActivity(this), "_VideoEnabledWebView"
			);
			interfaceAdded = true;
		}
	}

	@Override
	public final void loadData(final String data, final String mimeType, final String encoding) {
		// The interface is added before super loads, because an object added with
		// addJavascriptInterface only appears to pages loaded after the call.
		ensureJsInterface();
		super.loadData(data, mimeType, encoding);
	}

	@Override
	public final void loadDataWithBaseURL(final String baseUrl,
		final String data, final String mimeType, final String encoding,
			final String baseHistoryEntryUrl) {
		ensureJsInterface();
		super.loadDataWithBaseURL(baseUrl, data,
			mimeType, encoding, baseHistoryEntryUrl);
	}

	@Override
	public final void loadUrl(String url) {
		ensureJsInterface();
		super.loadUrl(url);
	}

	@Override
	public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		ensureJsInterface();
		super.loadUrl(url, additionalHttpHeaders);
	}

	/*--------------------------------------------------*/
	/*-				Internals						-*/
	/*-------------------------------------------------*/
	
	public DetailWebChromeClient chromeClient;
	public boolean interfaceAdded = false;
	
}
