/*
 * Dagger Factory that yields SingleConversationBundledNotificationContentFactory objects wired to
 * the five providers given at construction. Each get builds a new factory and passes along the
 * provider references rather than resolved values. The dependencies are therefore looked up later,
 * on each create call of the resulting factory. The static create is a thin wrapper around the
 * constructor.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class SingleConversationBundledNotificationContentFactory_Factory
        implements Factory<SingleConversationBundledNotificationContentFactory> {
    /**
     * Stored only to be forwarded; get is never called on them in this class.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public SingleConversationBundledNotificationContentFactory_Factory(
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
     * No caching: each call returns a distinct instance, and all instances share these same
     * providers.
     */
    @Override
    public SingleConversationBundledNotificationContentFactory get() {
        return new SingleConversationBundledNotificationContentFactory(
                contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }

    /**
     * Equivalent to the constructor; argument order mirrors it, and a transposed pair fails at
     * compile time because each provider has a distinct type argument.
     */
    public static SingleConversationBundledNotificationContentFactory_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<String> userGuidProvider,
            javax.inject.Provider<TeamProfileService> teamProfileServiceProvider,
            javax.inject.Provider<RequestIdGenerator> requestIdGeneratorProvider,
            javax.inject.Provider<NotificationChannels> notificationChannelsProvider) {
        return new SingleConversationBundledNotificationContentFactory_Factory(
                contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }
}
