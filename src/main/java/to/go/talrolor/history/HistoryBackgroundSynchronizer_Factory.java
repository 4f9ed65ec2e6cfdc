/*
 * Dagger factory that assembles a HistoryBackgroundSynchronizer from nine providers held in
 * fields. On each get(), eight of the providers are called immediately. The HistoryService
 * producer is wrapped in a Lazy instead, so it is only obtained when the synchronizer first asks
 * for it. The constructor and create only store the providers, while newInstance does the actual
 * construction and can be called directly with ready values.
 */
package to.go.talrolor.history;

import EldaRel.Producer;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.talrolor.AppConnectionEventsManager;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.lorbelix.HistoryService;
import to.go.melvirex.RavenService;
import to.talk.app.AppForegroundMonitor;

public final class HistoryBackgroundSynchronizer_Factory
    implements Factory<HistoryBackgroundSynchronizer> {
  /**
   * Kept as a Provider and never called here, because get() hands it to DoubleCheck.lazy instead.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider and userGuidProvider have the same type Provider<String>, so only argument
   * position tells them apart. Swapping them in create, the constructor or newInstance would still
   * compile but pass the wrong strings.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<RavenService> ravenServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<BackgroundDoorDisconnectionMonitor>
      backgroundDoorDisconnectionMonitorProvider;

  private final Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider;

  public HistoryBackgroundSynchronizer_Factory(
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<String> userGuidProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<BackgroundDoorDisconnectionMonitor> backgroundDoorDisconnectionMonitorProvider,
      Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.userGuidProvider = userGuidProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.ravenServiceProvider = ravenServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.backgroundDoorDisconnectionMonitorProvider = backgroundDoorDisconnectionMonitorProvider;
    this.appConnectionEventsManagerProvider = appConnectionEventsManagerProvider;
  }

  @Override
  public HistoryBackgroundSynchronizer get() {
    // Each call makes a new synchronizer. DoubleCheck.lazy gives a Lazy that calls
    // historyServiceProvider at most once, on its first get(), and then returns the cached value.
    // Every other provider is called right here, in argument order.
    return newInstance(
        DoubleCheck.lazy(historyServiceProvider),
        contextProvider.get(),
        storePrefixProvider.get(),
        userGuidProvider.get(),
        appForegroundMonitorProvider.get(),
        ravenServiceProvider.get(),
        streamServiceProvider.get(),
        backgroundDoorDisconnectionMonitorProvider.get(),
        appConnectionEventsManagerProvider.get());
  }

  public static HistoryBackgroundSynchronizer_Factory create(
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<String> userGuidProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<BackgroundDoorDisconnectionMonitor> backgroundDoorDisconnectionMonitorProvider,
      Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider) {
    return new HistoryBackgroundSynchronizer_Factory(
        historyServiceProvider,
        contextProvider,
        storePrefixProvider,
        userGuidProvider,
        appForegroundMonitorProvider,
        ravenServiceProvider,
        streamServiceProvider,
        backgroundDoorDisconnectionMonitorProvider,
        appConnectionEventsManagerProvider);
  }

  /**
   * Parameter order must match the HistoryBackgroundSynchronizer constructor; the two String
   * parameters are the place where a mismatch would go unnoticed by the compiler.
   */
  public static HistoryBackgroundSynchronizer newInstance(
      Lazy<Producer<HistoryService>> historyService,
      Context context,
      String storePrefix,
      String userGuid,
      AppForegroundMonitor appForegroundMonitor,
      RavenService ravenService,
      StreamService streamService,
      BackgroundDoorDisconnectionMonitor backgroundDoorDisconnectionMonitor,
      AppConnectionEventsManager appConnectionEventsManager) {
    return new HistoryBackgroundSynchronizer(
        historyService,
        context,
        storePrefix,
        userGuid,
        appForegroundMonitor,
        ravenService,
        streamService,
        backgroundDoorDisconnectionMonitor,
        appConnectionEventsManager);
  }
}
