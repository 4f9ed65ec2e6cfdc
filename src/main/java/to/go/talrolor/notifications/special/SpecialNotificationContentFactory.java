/*
 * Creates SpecialNotificationContent from one SpecialNotificationManager.SpecialNotificationData,
 * supplying five dependencies taken from providers at call time. The class and its members are
 * package-private, so only code in this package can build or call it. Its parameter order puts the
 * team profile service before the user id, unlike the message content factories.
 */
package to.go.talrolor.notifications.special;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

final class SpecialNotificationContentFactory {
    private final Provider<Context> contextProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    /**
     * Null providers are stored without checks and fail only when create calls get on them.
     */
    SpecialNotificationContentFactory(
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
     * Resolves every provider on each call and passes the results, then the data object,
     * positionally to the content constructor, keeping the same team-profile-then-user-id order.
     */
    SpecialNotificationContent create(SpecialNotificationManager.SpecialNotificationData specialNotificationData) {
        return new SpecialNotificationContent(
                contextProvider.get(),
                teamProfileServiceProvider.get(),
                userGuidProvider.get(),
                requestIdGeneratorProvider.get(),
                notificationChannelsProvider.get(),
                specialNotificationData
        );
    }
}
