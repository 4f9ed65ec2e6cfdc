/*
 * Dagger Factory for SingleConversationNotificationContentFactory, built once with five providers
 * and able to hand out any number of factories that share them. get constructs a new factory per
 * call and forwards the provider references themselves, leaving the dependencies to be resolved in
 * that factory's create method. The static create does the same construction as the public
 * constructor.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class SingleConversationNotificationContentFactory_Factory
        implements Factory<SingleConversationNotificationContentFactory> {
    /**
     * Passed on by reference in get; this class resolves none of them.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public SingleConversationNotificationContentFactory_Factory(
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
     * Returns a new object every time instead of caching one; a caller that needs a single
     * instance has to hold on to it.
     */
    @Override
    public SingleConversationNotificationContentFactory get() {
        return new SingleConversationNotificationContentFactory(
                contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }

    /**
     * Mirrors the constructor argument for argument; mixing up two providers would not compile
     * because each has a different type argument.
     */
    public static SingleConversationNotificationContentFactory_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<String> userGuidProvider,
            javax.inject.Provider<TeamProfileService> teamProfileServiceProvider,
            javax.inject.Provider<RequestIdGenerator> requestIdGeneratorProvider,
            javax.inject.Provider<NotificationChannels> notificationChannelsProvider) {
        return new SingleConversationNotificationContentFactory_Factory(
                contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
    }
}
