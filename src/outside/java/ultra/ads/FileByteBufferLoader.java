/*
 * Turns a File into a ByteBuffer for the loading pipeline. The Factory builds a new loader per
 * call. buildLoadData keys each load by the file through ObjectKey and pairs it with a
 * ByteBufferFetcher. The fetcher reads the whole file through ByteBufferUtil when loadData runs
 * and reports either the buffer or the IOException to the callback.
 */
package ultra.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader
    implements ModelLoader<File, ByteBuffer> {

  public static class Factory implements ModelLoaderFactory<File, ByteBuffer> {
    @NonNull
    @Override
    public ModelLoader<File, ByteBuffer> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new FileByteBufferLoader();
    }

    @Override
    public void teardown() {
      // nothing to do
    }
  }

  @Override
  public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull File file, int width,
      int height, @NonNull Options options) {
    // Width, height and options are ignored, so the cache key depends only on the file.
    return new ModelLoader.LoadData<>(new ObjectKey(file), new ByteBufferFetcher(file));
  }

  @Override
  public boolean handles(@NonNull File file) {
    // Every File is accepted; a missing or unreadable file shows up only as a load failure in
    // loadData.
    return true;
  }

  public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
    public final File file;

    public ByteBufferFetcher(File file) {
      this.file = file;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataFetcher.DataFetcherCallback<? super ByteBuffer> callback) {
      ByteBuffer result;
      // The read runs on the calling thread. On IOException the failure callback fires and the
      // method returns before onDataReady can be reached.
      try {
        result = ByteBufferUtil.fromFile(file);
      } catch (IOException ex) {
        Log.isLoggable("ByteBufferFileLoader", Log.DEBUG);
        callback.onLoadFailed(ex);
        return;
      }

      callback.onDataReady(result);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    /**
     * No state is held between calls, so there is nothing to release or interrupt; a read already
     * under way runs to completion.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource2 getDataSource() {
      // Reported as LOCAL since the data comes from a file on the device.
      return DataSource2.LOCAL;
    }
  }
}
