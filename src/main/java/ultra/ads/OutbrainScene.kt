package ultra.ads

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** An Outbrain widget: the widget page in a WebView, loaded when the page has loaded. */
class OutbrainScene(private val adId: String, private val widgetUrl: String) : BaseAdProvider() {
    private var webView: WebView? = null

    override fun load(adScene: AdScene) {
        status = 6601
        val view = WebView(BaseApplication.getInstance())
        webView = view
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(v: WebView, url: String) {
                if (status != 6601) {
                    return
                }
                status = 9006
                adScene.setRawAd(this@OutbrainScene)
                adScene.setLoaded(AdPlatform.OB_NATIVE)
            }

            override fun onReceivedError(v: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (status != 6601 || !request.isForMainFrame) {
                    return
                }
                status = 6603
                adScene.onFailed(AdPlatform.OB_NATIVE, error.errorCode)
                loadNext(adScene)
            }
        }
        view.loadUrl(widgetUrl)
    }

    override fun getView(): View? = webView

    override fun getAdType(): AdPlatform = AdPlatform.OB_NATIVE

    override fun destroy() {
        webView?.destroy()
        webView = null
        status = -1
    }

    override fun getSourceName(): String = "outbrain"
}
