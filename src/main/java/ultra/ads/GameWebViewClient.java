package ultra.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The client of an H5 game page: it tells the host when the page has loaded. */
public class GameWebViewClient extends WebViewClient {
    private final WebAdCallback callback;

    public GameWebViewClient(WebAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onPageReady();
    }
}
