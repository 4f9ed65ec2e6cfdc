/*
 * Dagger factory that builds an SsoTokenService, handing it the HTTP client wrapped in a Lazy and
 * the team profile service and token store as resolved values.
 */
package to.go.talrolor.ssotoken;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import to.go.talbenor.TeamProfileService;

public final class SsoTokenService_Factory implements Factory<SsoTokenService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<SsoTokenStore> ssoTokenStoreProvider;

  public SsoTokenService_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SsoTokenStore> ssoTokenStoreProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.ssoTokenStoreProvider = ssoTokenStoreProvider;
  }

  @Override
  public SsoTokenService get() {
    // DoubleCheck.lazy defers okHttpClientProvider until the service first calls get() on the
    // Lazy, then reuses that one client for later calls; the other two providers are resolved
    // right away.
    return newInstance(
        DoubleCheck.lazy(okHttpClientProvider),
        teamProfileServiceProvider.get(),
        ssoTokenStoreProvider.get());
  }

  public static SsoTokenService_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SsoTokenStore> ssoTokenStoreProvider) {
    return new SsoTokenService_Factory(
        okHttpClientProvider, teamProfileServiceProvider, ssoTokenStoreProvider);
  }

  /**
   * Takes the client already wrapped in a Lazy, so the caller decides when, or whether, it is
   * resolved.
   */
  public static SsoTokenService newInstance(
      Lazy<OkHttpClient> okHttpClient,
      TeamProfileService teamProfileService,
      SsoTokenStore ssoTokenStore) {
    return new SsoTokenService(okHttpClient, teamProfileService, ssoTokenStore);
  }
}
