package ultra.ads;

/** Told by the page's client when the ad page has loaded. */
public interface WebAdCallback {
    void onPageReady();
}
