/*
 * Builds three kinds of Retriever that all share one store prefix, the background pool executor
 * and a lazily resolved OkHttpClient. They differ in converter and storage. The file-path
 * retriever passes RetrievedData through unchanged and writes into a directory the caller gives.
 * The thumbnail and preview retrievers convert results to BitmapResult and cap their cache at
 * CACHE_SIZE_IN_BYTES.
 */
package to.go.talrolor.retriever;

import android.content.Context;

import dagger.Lazy;

import java.io.File;

import okhttp3.OkHttpClient;

import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;
import to.talk.droid.retriever.RetrieverConverter;
import to.talk.utils.threading.ExecutorUtils;

public class RetrieverFactory {

  /**
   * The client is handed to each builder still wrapped as a Lazy, so this factory never resolves
   * it itself.
   */
  private final Lazy< OkHttpClient > _okHttpClient;
  private final Context _context;
  private final static String RETRIEVER_STORE_PREFIX = "retrieverStorePrefix";
  /**
   * 10 * 1024 * 1024 = 10,485,760 bytes, shared by the thumbnail and preview retrievers.
   */
  private static final int CACHE_SIZE_IN_BYTES = 10 * 1024 * 1024; // 10MB
  private static final int KB = 1024;
  public RetrieverFactory(Lazy<OkHttpClient> okHttpClient, Context context) {
    _okHttpClient = okHttpClient;
    _context = context;
  }
  public Retriever<RetrievedData> createFilePathRetriever(File savedDirectory) {
    return new Retriever.Builder<>(_context, new RetrieverConverter<RetrievedData>() {
      @Override
      public RetrievedData convert(RetrievedData data) {
        return data;
      }
    }, RETRIEVER_STORE_PREFIX)
            .setSavedDirectory(savedDirectory)
            .setExecutor(ExecutorUtils.getBackgroundPoolExecutor())
            .setOkHttpClient(_okHttpClient)
            .build();
  }

  /**
   * Decoded thumbnails are kept in a memory cache counted by bitmap bytes, up to
   * CACHE_SIZE_IN_BYTES.
   */
  public Retriever<BitmapResult> createThumbnailRetriever() {
    return new Retriever.Builder<>(_context, new BitmapThumbnailConverter(_context), RETRIEVER_STORE_PREFIX)
            .setCacheSizeInBytes(CACHE_SIZE_IN_BYTES)
            .setExecutor(ExecutorUtils.getBackgroundPoolExecutor())
            .setOkHttpClient(_okHttpClient)
            .build();
  }

  public Retriever<BitmapResult> createBitmapPreviewRetriever() {
    return new Retriever.Builder<>(_context, new BitmapPreviewConverter(), RETRIEVER_STORE_PREFIX)
            .setCacheSizeInBytes(CACHE_SIZE_IN_BYTES)
            .setExecutor(ExecutorUtils.getBackgroundPoolExecutor())
            .setOkHttpClient(_okHttpClient)
            .build();
  }
}
