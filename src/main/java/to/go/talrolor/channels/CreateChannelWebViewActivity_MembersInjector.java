/*
 * Fills the injected fields of a CreateChannelWebViewActivity from twelve providers.
 * injectMembers() first passes four values to the static methods of
 * BaseWebifiedActivity_MembersInjector and BaseLoggedInWebifiedActivity_MembersInjector. It then
 * sets the activity's own eight fields through the static setters in this class. create() collects
 * the providers into a new injector, and the public static setters also let other code set one
 * field at a time.
 */
package to.go.talrolor.channels;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.appConfig.RemoteConfigService;

public final class CreateChannelWebViewActivity_MembersInjector implements MembersInjector<CreateChannelWebViewActivity> {
  /**
   * The first four providers are not assigned here; their values go to the base-class injectors'
   * static methods.
   */
  private final Provider<BaseFlockBackHandler.Factory> baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> medusaAccountEventsProvider;

  private final Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider;

  private final Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

  private final Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

  private final Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider;

  /**
   * This provider has the same type as groupServiceProvider below, but the two feed different
   * fields, groupServiceProducer and groupService.
   */
  private final Provider<Producer<GroupService>> groupServiceProducerProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  /**
   * Because this has the same Producer<GroupService> type as groupServiceProducerProvider,
   * swapping the two arguments still compiles but writes each value into the other field.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<GroupEvents> groupEventsProvider;

  /**
   * Parameter order is the contract with callers: several parameters share a type, and create()
   * passes them through in this same order.
   */
  public CreateChannelWebViewActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider,
      Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider,
      Provider<Producer<GroupService>> groupServiceProducerProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<GroupEvents> groupEventsProvider) {
    this.baseFlockBackHandlerFactoryProvider = baseFlockBackHandlerFactoryProvider;
    this.medusaAccountEventsProvider = medusaAccountEventsProvider;
    this.baseLoggedInFlockBackHandlerFactoryProvider = baseLoggedInFlockBackHandlerFactoryProvider;
    this.screenshotRestrictionHelperProvider = screenshotRestrictionHelperProvider;
    this.webViewInterfaceUrlHelperProvider = webViewInterfaceUrlHelperProvider;
    this.channelErrorDialogUtilProvider = channelErrorDialogUtilProvider;
    this.groupServiceProducerProvider = groupServiceProducerProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    // Providers are stored as given; nothing is resolved until injectMembers() runs.
    this.groupEventsProvider = groupEventsProvider;
  }

  @Override
  public void injectMembers(CreateChannelWebViewActivity instance) {
    // Each line draws a fresh value from its provider and nothing is cached, so injecting the same
    // activity twice reassigns every field.
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance, baseLoggedInFlockBackHandlerFactoryProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance, screenshotRestrictionHelperProvider.get());
    // From here on, the values go to fields of CreateChannelWebViewActivity itself through the
    // static setters below.
    injectWebViewInterfaceUrlHelper(instance, webViewInterfaceUrlHelperProvider.get());
    injectChannelErrorDialogUtil(instance, channelErrorDialogUtilProvider.get());
    // The two Producer<GroupService> fields are filled from separate providers, so they may or may
    // not end up holding the same Producer.
    injectGroupServiceProducer(instance, groupServiceProducerProvider.get());
    injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    injectGroupService(instance, groupServiceProvider.get());
    injectTeamProfileService(instance, teamProfileServiceProvider.get());
    injectRemoteConfigService(instance, remoteConfigServiceProvider.get());
    injectGroupEvents(instance, groupEventsProvider.get());
  }

  /**
   * Each setter writes the field directly, so every target field must be non-private. The setters
   * do no null checks and store whatever value is passed.
   */
  public static void injectWebViewInterfaceUrlHelper(CreateChannelWebViewActivity instance,
      WebViewInterfaceUrlHelper webViewInterfaceUrlHelper) {
    instance.webViewInterfaceUrlHelper = webViewInterfaceUrlHelper;
  }

  public static void injectChannelErrorDialogUtil(CreateChannelWebViewActivity instance,
      ChannelErrorDialogUtil channelErrorDialogUtil) {
    instance.channelErrorDialogUtil = channelErrorDialogUtil;
  }

  /**
   * This setter is paired with injectGroupService(): both take the same parameter type but write
   * different fields.
   */
  public static void injectGroupServiceProducer(CreateChannelWebViewActivity instance,
      Producer<GroupService> groupServiceProducer) {
    instance.groupServiceProducer = groupServiceProducer;
  }

  /**
   * Like every setter here, this is a plain assignment, so calling it again replaces the previous
   * manager.
   */
  public static void injectOnBoardingManager(CreateChannelWebViewActivity instance,
      OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }

  /**
   * This writes groupService, not groupServiceProducer, even though it takes the same Producer
   * type.
   */
  public static void injectGroupService(CreateChannelWebViewActivity instance,
      Producer<GroupService> groupService) {
    instance.groupService = groupService;
  }

  public static void injectTeamProfileService(CreateChannelWebViewActivity instance,
      TeamProfileService teamProfileService) {
    instance.teamProfileService = teamProfileService;
  }

  public static void injectRemoteConfigService(CreateChannelWebViewActivity instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  /**
   * This sets the last of the twelve values that injectMembers() hands out.
   */
  public static void injectGroupEvents(CreateChannelWebViewActivity instance, GroupEvents groupEvents) {
    instance.groupEvents = groupEvents;
  }

  /**
   * Returns the injector through the MembersInjector interface. The argument order matches the
   * constructor exactly, which matters because the Producer<GroupService> type appears twice.
   */
  public static MembersInjector<CreateChannelWebViewActivity> create(
      Provider<BaseFlockBackHandler.Factory> baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider,
      Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider,
      Provider<Producer<GroupService>> groupServiceProducerProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<GroupEvents> groupEventsProvider) {
    // All twelve providers are passed through unchanged and in declaration order.
    return new CreateChannelWebViewActivity_MembersInjector(baseFlockBackHandlerFactoryProvider, medusaAccountEventsProvider, baseLoggedInFlockBackHandlerFactoryProvider, screenshotRestrictionHelperProvider, webViewInterfaceUrlHelperProvider, channelErrorDialogUtilProvider, groupServiceProducerProvider, onBoardingManagerProvider, groupServiceProvider, teamProfileServiceProvider, remoteConfigServiceProvider, groupEventsProvider);
  }
}
