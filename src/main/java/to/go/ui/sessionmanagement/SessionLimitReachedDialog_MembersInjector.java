/*
 * Dagger members injector for SessionLimitReachedDialog: injectMembers sets the dialog's two
 * fields through the static inject methods, which can also be called directly. The stream service
 * is fetched from its provider at injection time. The FlockAdminHelper is wrapped in
 * DoubleCheck.lazy, so its provider is first called on the first Lazy.get, and that value is
 * reused afterwards.
 */
package to.go.ui.sessionmanagement;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.talrolor.utils.FlockAdminHelper;

/**
 * Fills the stream service and the lazy FlockAdminHelper.
 */
public final class SessionLimitReachedDialog_MembersInjector implements MembersInjector<SessionLimitReachedDialog> {
  private final Provider<StreamService> streamServiceProvider;

  private final Provider<FlockAdminHelper> flockAdminHelperProvider;

  public SessionLimitReachedDialog_MembersInjector(
      Provider<StreamService> streamServiceProvider,
      Provider<FlockAdminHelper> flockAdminHelperProvider) {
    this.streamServiceProvider = streamServiceProvider;
    this.flockAdminHelperProvider = flockAdminHelperProvider;
  }

  public static MembersInjector<SessionLimitReachedDialog> create(
      Provider<StreamService> streamServiceProvider,
      Provider<FlockAdminHelper> flockAdminHelperProvider) {
    return new SessionLimitReachedDialog_MembersInjector(streamServiceProvider, flockAdminHelperProvider);
  }

  @Override
  public void injectMembers(SessionLimitReachedDialog instance) {
    injectStreamService(instance, streamServiceProvider.get());
    // DoubleCheck.lazy defers the provider call and caches its result, so the helper is built only
    // if the dialog actually asks for it.
    injectFlockAdminHelper(instance, DoubleCheck.lazy(flockAdminHelperProvider));
  }

  /**
   * Writes the field directly, so the dialog must keep the field visible to this package.
   */
  public static void injectStreamService(SessionLimitReachedDialog instance, StreamService streamService) {
    instance.streamService = streamService;
  }

  public static void injectFlockAdminHelper(SessionLimitReachedDialog instance, Lazy<FlockAdminHelper> flockAdminHelper) {
    instance.flockAdminHelper = flockAdminHelper;
  }
}
