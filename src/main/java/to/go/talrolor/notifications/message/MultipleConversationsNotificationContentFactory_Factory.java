/*
 * Dagger Factory that produces MultipleConversationsNotificationContentFactory instances from the
 * five providers it was built with. Each get call constructs a new factory object and hands over
 * the providers themselves, so no dependency is resolved until that factory's create runs. The
 * static create method is a plain constructor wrapper for obtaining this Factory from provider
 * references.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class MultipleConversationsNotificationContentFactory_Factory
        implements Factory<MultipleConversationsNotificationContentFactory> {
    /**
     * Held unchanged and forwarded by reference; this class never calls get on any of them.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public MultipleConversationsNotificationContentFactory_Factory(
            Provider<Context> contextProvider,
            Provider<String> userGuidProvider,
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<RequestIdGenerator> requestIdGeneratorProvider,
            Provider<NotificationChannels> notificationChannelsProvider) {
        this.contextProvider = contextProvider;
        this.userGuidProvider = userGuidProvider;
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.requestIdGeneratorProvider = requestIdGeneratorProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    /**
     * Returns a fresh instance on every call, with no caching, so two calls yield two distinct
     * objects that share the same providers.
     */
    @Override
    public MultipleConversationsNotificationContentFactory get() {
        return new MultipleConversationsNotificationContentFactory(
                contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }

    /**
     * Same effect as the public constructor; parameter order must match it, though a swapped pair
     * would not compile because every provider has a different type argument.
     */
    public static MultipleConversationsNotificationContentFactory_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<String> userGuidProvider,
            javax.inject.Provider<TeamProfileService> teamProfileServiceProvider,
            javax.inject.Provider<RequestIdGenerator> requestIdGeneratorProvider,
            javax.inject.Provider<NotificationChannels> notificationChannelsProvider) {
        return new MultipleConversationsNotificationContentFactory_Factory(
                contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }
}
