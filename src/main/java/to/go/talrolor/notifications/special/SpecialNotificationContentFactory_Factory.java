/*
 * Public Dagger Factory for the package-private SpecialNotificationContentFactory, holding five
 * providers and producing factories that share them. get and the static
 * newSpecialNotificationContentFactory both construct a new factory from provider references,
 * leaving resolution to its create method. The static create only wraps this class's own
 * constructor. The target constructor is package-private, so this class has to stay in the same
 * package.
 */
package to.go.talrolor.notifications.special;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class SpecialNotificationContentFactory_Factory implements Factory<SpecialNotificationContentFactory> {
    /**
     * Forwarded by reference and never resolved here; placing the team profile service before the
     * user id follows the target constructor's parameter order.
     */
    private final Provider<Context> contextProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public SpecialNotificationContentFactory_Factory(
            Provider<Context> contextProvider,
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<String> userGuidProvider,
            Provider<RequestIdGenerator> requestIdGeneratorProvider,
            Provider<NotificationChannels> notificationChannelsProvider
    ) {
        this.contextProvider = contextProvider;
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.userGuidProvider = userGuidProvider;
        this.requestIdGeneratorProvider = requestIdGeneratorProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    /**
     * Builds a new instance per call, with no caching.
     */
    @Override
    public SpecialNotificationContentFactory get() {
        return new SpecialNotificationContentFactory(
                contextProvider, teamProfileServiceProvider, userGuidProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }

    /**
     * Wraps the public constructor; a swapped argument would not compile because each provider has
     * a distinct type argument.
     */
    public static SpecialNotificationContentFactory_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<TeamProfileService> teamProfileServiceProvider,
            javax.inject.Provider<String> userGuidProvider,
            javax.inject.Provider<RequestIdGenerator> requestIdGeneratorProvider,
            javax.inject.Provider<NotificationChannels> notificationChannelsProvider) {
        return new SpecialNotificationContentFactory_Factory(
                contextProvider, teamProfileServiceProvider, userGuidProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }

    /**
     * Constructs the target directly from the given providers without creating a Factory object;
     * like get, it returns a new instance on each call and resolves no provider.
     */
    public static SpecialNotificationContentFactory newSpecialNotificationContentFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<TeamProfileService> teamProfileServiceProvider,
            javax.inject.Provider<String> userGuidProvider,
            javax.inject.Provider<RequestIdGenerator> requestIdGeneratorProvider,
            javax.inject.Provider<NotificationChannels> notificationChannelsProvider) {
        return new SpecialNotificationContentFactory(
                contextProvider, teamProfileServiceProvider, userGuidProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }
}
