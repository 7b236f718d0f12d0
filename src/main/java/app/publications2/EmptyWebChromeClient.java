package app.publications2;

import android.webkit.WebChromeClient;

/**
 * Cliente de Chrome vacío para el WebView de las respuestas.
 */
public final class EmptyWebChromeClient extends WebChromeClient {
}
