package ultra.ads;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader implements ModelLoader<URL, InputStream> {

  public final ModelLoader<GlideUrl, InputStream> streamLoader;

  public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> streamLoader) {
    this.streamLoader = streamLoader;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL url,
                                            int width, int height, @NonNull Options options) {
    // The URL is wrapped in a GlideUrl, and the GlideUrl stream loader builds the actual load.
    return streamLoader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean handles(@NonNull URL url) {
    // Claims every URL; no scheme or host is filtered here.
    return true;
  }

  public static class Factory implements ModelLoaderFactory<URL, InputStream> {
    /**
     * Holds nothing, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }

    @Override
    @NonNull
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UrlStreamLoader(
          multiFactory.build( GlideUrl.class,  InputStream.class));
    }
  }
}
