/*
 * Supplies UrlHelper objects. get() reads a Context and a UserLocaleService from two providers and
 * passes them to newInstance, which calls the UrlHelper constructor. Nothing is cached, so each
 * get() returns a new UrlHelper.
 */
package to.go.talrolor.web;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.UserLocaleService;

public final class UrlHelper_Factory implements Factory<UrlHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UserLocaleService> userLocaleServiceProvider;

  public UrlHelper_Factory(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider) {
    this.contextProvider = contextProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
  }

  @Override
  public UrlHelper get() {
    // Each provider is read once per call, in constructor-argument order.
    return newInstance(contextProvider.get(), userLocaleServiceProvider.get());
  }

  public static UrlHelper_Factory create(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider) {
    return new UrlHelper_Factory(contextProvider, userLocaleServiceProvider);
  }

  /** Proxies {@link UrlHelper#UrlHelper(Context, UserLocaleService)}. */
  public static UrlHelper newInstance(Context context, UserLocaleService userLocaleService) {
    return new UrlHelper(context, userLocaleService);
  }
}
