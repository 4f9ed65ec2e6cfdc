/*
 * Dagger factory for WebPagePreLoader: each get() reads the Context and the list of URLs from
 * their providers and passes them to newInstance, which creates a new preloader every time.
 */
package to.go.ui;

import android.content.Context;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebPagePreLoader_Factory implements Factory<WebPagePreLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<List<String>> urlsProvider;

  public WebPagePreLoader_Factory(Provider<Context> contextProvider,
      Provider<List<String>> urlsProvider) {
    this.contextProvider = contextProvider;
    this.urlsProvider = urlsProvider;
  }

  @Override
  public WebPagePreLoader get() {
    return newInstance(contextProvider.get(), urlsProvider.get());
  }

  public static WebPagePreLoader_Factory create(Provider<Context> contextProvider,
      Provider<List<String>> urlsProvider) {
    return new WebPagePreLoader_Factory(contextProvider, urlsProvider);
  }

  // Usable without providers when the caller already holds the context and the URL list.
  public static WebPagePreLoader newInstance(Context context, List<String> urls) {
    return new WebPagePreLoader(context, urls);
  }
}
