/*
 * Supplies GoogleOauthUrlHelper instances. get() reads a Context and a UserLocaleService from the
 * stored providers and hands them to newInstance, which calls the helper's constructor. create
 * builds the factory from the two providers.
 */
package to.go.talrolor.web;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.UserLocaleService;

public final class GoogleOauthUrlHelper_Factory implements Factory<GoogleOauthUrlHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UserLocaleService> userLocaleServiceProvider;

  public GoogleOauthUrlHelper_Factory(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider) {
    this.contextProvider = contextProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
  }

  @Override
  public GoogleOauthUrlHelper get() {
    return newInstance(contextProvider.get(), userLocaleServiceProvider.get());
  }

  public static GoogleOauthUrlHelper_Factory create(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider) {
    return new GoogleOauthUrlHelper_Factory(contextProvider, userLocaleServiceProvider);
  }

  /**
   * Builds the helper directly when both dependencies are already at hand, without providers.
   */
  public static GoogleOauthUrlHelper newInstance(Context context,
      UserLocaleService userLocaleService) {
    return new GoogleOauthUrlHelper(context, userLocaleService);
  }
}
