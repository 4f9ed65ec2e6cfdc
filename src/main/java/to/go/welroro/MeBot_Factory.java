/*
 * Dependency-injection factory for MeBot. It keeps Providers for the Context, two strings and the
 * UserProfileService. get resolves them and calls the MeBot constructor through newInstance,
 * making a new instance on each call.
 */
package to.go.welroro;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.pelrivio.UserProfileService;

public final class MeBot_Factory implements Factory<MeBot> {
  private final Provider<Context> contextProvider;
  /**
   * The two String Providers share a type, so only their position tells them apart: the first
   * feeds meBotGuid and the second feeds appDomain. Swapping them in get or create would pass each
   * value into the wrong parameter with no compile error.
   */
  private final Provider<String> meBotGuidProvider;
  private final Provider<String> appDomainProvider;
  private final Provider<UserProfileService> userProfileServiceProvider;

  public MeBot_Factory(
      Provider<Context> contextProvider,
      Provider<String> meBotGuidProvider,
      Provider<String> appDomainProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.contextProvider = contextProvider;
    this.meBotGuidProvider = meBotGuidProvider;
    this.appDomainProvider = appDomainProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  @Override
  public MeBot get() {
    return newInstance(
        contextProvider.get(),
        meBotGuidProvider.get(),
        appDomainProvider.get(),
        userProfileServiceProvider.get());
  }

  public static MeBot_Factory create(
      Provider<Context> contextProvider,
      Provider<String> meBotGuidProvider,
      Provider<String> appDomainProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new MeBot_Factory(
        contextProvider, meBotGuidProvider, appDomainProvider, userProfileServiceProvider);
  }

  /** Proxies {@link MeBot#MeBot(Context, String, String, UserProfileService)}. */
  public static MeBot newInstance(
      Context context, String meBotGuid, String appDomain, UserProfileService userProfileService) {
    return new MeBot(context, meBotGuid, appDomain, userProfileService);
  }
}
