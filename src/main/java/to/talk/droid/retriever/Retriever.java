package to.talk.droid.retriever;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import dagger.Lazy;

import io.reactivex.Single;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import to.talk.commons.lazy.LazyInitializer;
import to.talk.droid.parser.utils.ExceptionThrowingFutureTask;
import to.talk.droid.retriever.cache.RetrieverCacheData;
import to.talk.droid.retriever.cache.RetrieverLruCache;
import to.talk.droid.retriever.disk.FileStore;
import to.talk.droid.retriever.downloader.DownloadHelper;
import to.talk.droid.retriever.exception.ConversionFailureException;
import to.talk.droid.retriever.fetcher.DiskUriFetcher;
import to.talk.droid.retriever.fetcher.NetworkUriFetcher;
import to.talk.droid.retriever.fetcher.UriFetcher;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * This class performs retrieval and caching of external Uri resources from the
 * network, or from disk.
 */
public class Retriever<T extends RetrieverCacheData> {

  static final Logger _logger = LoggerFactory.getTrimmer(Retriever.class, "retriever");

  final RetrieverLruCache<T> _cache;
  private final RetrieverConverter<T> _converter;
  private final DownloadHelper _downloadHelper;
  private final Executor _executor;
  final UriFetcher _networkUriFetcher;
  final UriFetcher _diskUriFetcher;

  private Retriever(final Builder<T> builder) {
    _cache = new RetrieverLruCache<>(builder.cacheSizeBytes);
    _converter = builder.converter;
    _executor = builder.executor;
    _diskUriFetcher = new DiskUriFetcher();

    // The FileStore is built on first use, so its construction cost is not paid by build(), and
    // the download helper and network fetcher share one instance.
    LazyInitializer<FileStore> lazyFileStoreInitializer = new LazyInitializer<>(new Callable<FileStore>() {
      @Override
      public FileStore call() throws Exception {
        return new FileStore(builder.context, builder.savedDir, builder.dbPrefix);
      }
    });

    _downloadHelper = new DownloadHelper(builder.executor, lazyFileStoreInitializer, builder.okHttpClient);
    _networkUriFetcher = new NetworkUriFetcher(lazyFileStoreInitializer, _downloadHelper);
  }

  /**
   * Get data from the passed in Uri.
   *
   * @param uri where to get the data from.
   * @return a future.
   */
  public ListenableFuture<T> getFuture(final Uri uri, final ProgressListener progressListener) {
    return getFuture(uri, progressListener, null, null);
  }

  public ListenableFuture<T> getFuture(final Uri uri,
                                       final ProgressListener progressListener,
                                       final File saveDir,
                                       final String filename) {
    // Every outcome is delivered through this future; null input and cache hits complete it
    // synchronously on the caller's thread, everything else completes later from fetcher
    // callbacks.
    final SettableFuture<T> future = SettableFuture.create();
    if (uri == null) {
      future.setException(new Throwable("URI is null"));
      return future;
    }

    // The contains/get pair is two separate calls, so an entry evicted in between makes the hit
    // deliver whatever get returns at that moment.
    if (_cache.contains(uri)) {
      _logger.info("Cache hit: {}", uri);
      future.set(_cache.get(uri));
      return future;
    }

    // download then convert
    Runnable getResourceTask = new Runnable() {
      @Override
      public void run() {
        _logger.info("Cache miss: {}", uri);
        // The fetcher is chosen by scheme at run time, so http and https go to the network fetcher
        // and every other scheme, including none, goes to the disk fetcher.
        Futures.addCallback(getFetcher(uri).fetch(uri, progressListener, saveDir, filename),
          new FutureCallback<RetrievedData>() {
            @Override
            public void onSuccess(RetrievedData retrievedData) {
              // A null result from the converter is treated as failure and is never cached, so the
              // next request for the same Uri fetches again.
              T data = _converter.convert(retrievedData);
              if (data != null) {
                _cache.put(uri, data);
                future.set(data);
              } else {
                future.setException(new ConversionFailureException());
              }
            }

            @Override
            public void onFailure(Throwable t) {
              future.setException(t);
            }
          }
        );
      }
    };

    // Fetching starts on the executor rather than the caller's thread; with the default single
    // low-priority thread, requests are started one at a time in submission order.
    _executor.execute(new ExceptionThrowingFutureTask(getResourceTask));

    return future;
  }

  /**
   * Get data from the passed in Uri
   *
   * @param uri where to get the data from.
   * @return a single.
   */
  public Single<T> get(final Uri uri, final ProgressListener progressListener) {
    return get(uri, progressListener, null, null);
  }

  public Single<T> get(final Uri uri, final ProgressListener progressListener,
                       final File saveDir, final String filename) {
    return ListenableFutureExt.toSingle(getFuture(uri, progressListener, saveDir, filename));
  }

  /**
   * Cancel the ongoing download for the given Uri.
   *
   * @param uri which resource download should be canceled.
   */
  public void cancel(final Uri uri) {
    Runnable cancelTask = new Runnable() {
      @Override
      public void run() {
        // Cancellation is queued behind earlier tasks on the same executor, so it runs only after
        // any queued fetch for this Uri has started.
        getFetcher(uri).cancel(uri);
      }
    };
    _executor.execute(new ExceptionThrowingFutureTask(cancelTask));
  }

  /**
   * Map the passed in cacheKey to the passed in derivedKey.
   *
   * @param remoteUri cache key
   * @param localUri derived key
   */
  public ListenableFuture<Uri> map(
    final Uri remoteUri, final Uri localUri) {
    final SettableFuture<Uri> future = SettableFuture.create();

    if (localUri == null || remoteUri == null) {
      future.setException(new Throwable("URI is null"));
      return future;
    }

    Runnable mapTask = new Runnable() {
      @Override
      public void run() {

        // The local file must be readable before the mapping is recorded; if this fetch fails, the
        // network fetcher is never asked to map.
        final ListenableFuture<RetrievedData> localFuture = _diskUriFetcher.fetch(localUri, null, null, null);
        _logger.debug("Mapping {} to {}", localUri.getPath(), remoteUri.getPath());
        Futures.addCallback(localFuture,
          new FutureCallback<RetrievedData>() {
            @Override
            public void onSuccess(RetrievedData result) {
              _logger.debug("Found localUri - {}", localUri.getPath());
              ListenableFuture<Uri> mapFuture = _networkUriFetcher.map(remoteUri, localUri);
              Futures.addCallback(mapFuture,
                new FutureCallback<Uri>() {
                  @Override
                  public void onSuccess(Uri result) {
                    _logger.debug("Successfully mapped {} to {}", localUri.getPath(), remoteUri.getPath());
                    // A cached entry moves from the local key to the remote key so memory holds
                    // one copy under the key callers will use afterwards.
                    if (_cache.contains(localUri)) {
                      final T retrieverCacheData = _cache.remove(localUri);
                      _cache.put(remoteUri, retrieverCacheData);
                    }
                    future.set(remoteUri);
                  }

                  @Override
                  public void onFailure(Throwable t) {
                    _logger.debug("Failed to map {} to {}", localUri.getPath(), remoteUri.getPath(), t);
                    future.setException(t);
                  }
                }
              );
            }

            @Override
            public void onFailure(Throwable t) {
              _logger.debug("Did not find localUri - {}", localUri.getPath(), t);
              future.setException(t);
            }
          }
        );
      }
    };

    _executor.execute(new ExceptionThrowingFutureTask(mapTask));

    return future;
  }

  /**
   * Delete the uri remotely and also any disk copies if any.
   *
   * @param uri Uri that will be deleted.
   * @return a future with the deleted Uri when the deletion is completed, or the exception on failure
   */
  public ListenableFuture<Uri> delete(final Uri uri) {
    final SettableFuture<Uri> future = SettableFuture.create();

    if (uri == null) {
      future.setException(new Throwable("URI is null"));
      return future;
    }

    Runnable deleteTask = new Runnable() {
      @Override
      public void run() {
        // The network fetcher is checked first, so a Uri known to both fetchers is treated as
        // remote and goes through the full remote deletion path.
        if (_networkUriFetcher.hasOnDisk(uri)) {
          deleteRemoteUri(uri);
        } else if (_diskUriFetcher.hasOnDisk(uri)) {
          deleteLocalUri(uri);
        } else {
          future.setException(new Throwable("Uri not found"));
        }
      }

      // Deleting a local-only Uri leaves any in-memory cache entry for it in place.
      private void deleteLocalUri(final Uri uri) {
        final ListenableFuture<Void> localDeletionFuture = _diskUriFetcher.delete(uri);
        Futures.addCallback(localDeletionFuture, new FutureCallback<Void>() {
          @Override
          public void onSuccess(final Void result) {
            future.set(uri);
          }

          @Override
          public void onFailure(final Throwable t) {
            future.setException(t);
          }
        });
      }

      private void deleteRemoteUri(final Uri uri) {
        // The remote Uri is fetched first to learn its resolved local Uri, since the disk copy is
        // stored under that Uri rather than the remote one.
        ListenableFuture<RetrievedData> fetchFuture = _networkUriFetcher.fetch(uri, null, null, null);
        Futures.addCallback(fetchFuture, new FutureCallback<RetrievedData>() {
          @Override
          public void onSuccess(final RetrievedData retrievedData) {
            final ListenableFuture<Void> localDeletionFuture =
              _diskUriFetcher.delete(retrievedData.getResolvedUri());
            Futures.addCallback(localDeletionFuture, new FutureCallback<Void>() {
              @Override
              public void onSuccess(final Void result) {
                // The remote entry is deleted only after the local file is gone; if the local
                // deletion fails, nothing remote is touched.
                final ListenableFuture<Void> remoteDeletionFuture = _networkUriFetcher.delete(uri);
                Futures.addCallback(remoteDeletionFuture, new FutureCallback<Void>() {
                  @Override
                  public void onSuccess(final Void voidResult) {
                    // evict file from memory
                    _cache.remove(uri);

                    future.set(uri);
                  }

                  @Override
                  public void onFailure(final Throwable t) {
                    future.setException(t);
                  }
                });
              }

              @Override
              public void onFailure(final Throwable t) {
                future.setException(t);
              }
            });
          }

          @Override
          public void onFailure(final Throwable t) {
            future.setException(t);
          }
        });
      }
    };

    _executor.execute(new ExceptionThrowingFutureTask(deleteTask));

    return future;
  }

  /**
   * Clear the memory cache. This does not delete any local disk content.
   */
  public void clearCache() {
    _cache.evictAll();
  }

  /**
   * Check if the passed in Uri is contained by the cache.
   *
   * @param uri to check for.
   * @return true if the passed in Uri is in the cache.
   */
  public boolean has(final Uri uri) {
    return _cache.contains(uri);
  }

  /**
   * Get the data from the cache.
   *
   * @param uri resource identifier for accessing the data.
   * @return the data associated with the Uri.
   */
  public Optional<T> getFromCache(final Uri uri) {
    return Optional.fromNullable(_cache.get(uri));
  }

  public ListenableFuture<Boolean> hasOnDisk(final Uri uri) {
    final SettableFuture<Boolean> future = SettableFuture.create();

    if (uri == null) {
      future.setException(new Throwable("URI is null"));
      return future;
    }

    // A memory hit counts as present without checking the disk, so this can report true even after
    // the file was removed.
    if (has(uri)) {
      future.set(true);
      return future;
    }

    // Not in memory, so ask the matching fetcher on the executor
    Runnable existenceCheckTask = new Runnable() {
      @Override
      public void run() {
        // If this check throws, the future is never completed here; any exception is left to
        // ExceptionThrowingFutureTask.
        final boolean exists = getFetcher(uri).hasOnDisk(uri);
        future.set(Boolean.valueOf(exists));
      }
    };
    _executor.execute(new ExceptionThrowingFutureTask(existenceCheckTask));
    return future;
  }

  /**
   * Check if the passed in Uri is being currently downloaded.
   *
   * @param uri the Uri to check
   * @return true if the passed in Uri is being downloaded, false otherwise.
   */
  public boolean isDownloading(final Uri uri) {
    return _downloadHelper.isDownloading(uri);
  }

  /**
   * Remove the progress listener associated with the Uri being downloaded.
   *
   * @param uri the Uri to remove the listener from
   * @param progressListener the progress listener to remove
   */
  public void removeProgressListener(final Uri uri, final ProgressListener progressListener) {
    if (_downloadHelper.removeProgressListener(uri, progressListener)) {
      _logger.debug("Removed progress listener for uri: {}", uri);
    } else {
      _logger.debug("Could not remove progress listener for uri: {}", uri);
    }
  }

  private UriFetcher getFetcher(final Uri uri) {
    // The scheme match ignores case, so "HTTP" and "Https" also count as network Uris.
    if ("http".equalsIgnoreCase(uri.getScheme()) ||
      "https".equalsIgnoreCase(uri.getScheme())) {
      return _networkUriFetcher;
    } else {
      return _diskUriFetcher;
    }
  }

  static public class Builder<T extends RetrieverCacheData> {

    private static final int KB = 1024;

    private final Context context;
    private final String dbPrefix;

    /**
     * Stays null unless setOkHttpClient is called, and is passed to DownloadHelper unchanged.
     */
    private Lazy<OkHttpClient> okHttpClient;
    /**
     * The size limit is counted in bytes: 1 * 1024 * 1024 = 1,048,576.
     */
    private int cacheSizeBytes = 1 * KB * KB; // 1 MB
    /**
     * Each Builder creates its own thread pool by default, so every Retriever built without
     * setExecutor gets a separate thread.
     */
    private Executor executor = ExecutorUtils.getNewSingleThreadCachedThreadPoolOfLowPriority("retriever");
    private File savedDir;
    private final RetrieverConverter<T> converter;

    public Builder(final Context context, final RetrieverConverter<T> converter,
                   final String dbPrefix) {
      this.context = context;
      this.converter = converter;
      this.dbPrefix = dbPrefix;
      // This directory can be null when external storage is unavailable; setSavedDirectory
      // replaces it.
      this.savedDir = context.getExternalFilesDir(null);
    }

    public Builder<T> setCacheSizeInBytes(final int cacheSizeInBytes) {
      cacheSizeBytes = cacheSizeInBytes;
      return this;
    }

    public Builder<T> setSavedDirectory(final File savedDirectory) {
      savedDir = savedDirectory;
      return this;
    }

    public Builder<T> setExecutor(final Executor executor) {
      this.executor = executor;
      return this;
    }

    public Builder<T> setOkHttpClient(final Lazy<OkHttpClient> okHttpClient) {
      this.okHttpClient = okHttpClient;
      return this;
    }

    public Retriever<T> build() {
      return new Retriever<>(this);
    }
  }
}
