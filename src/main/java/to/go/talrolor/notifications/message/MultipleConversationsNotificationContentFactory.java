/*
 * Builds MultipleConversationsNotificationContent objects for a list of unseen conversations plus
 * a hide flag, drawing five shared dependencies from providers. The providers are stored at
 * construction and queried only inside create. Each content object built therefore receives
 * whatever each provider yields at that moment, not values fixed when the factory was made.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class MultipleConversationsNotificationContentFactory {
    /**
     * Providers, not resolved values, are kept, so the factory can be built before these
     * dependencies are ready; none is checked for null here, so a null provider fails only when
     * create calls get on it.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public MultipleConversationsNotificationContentFactory(
            Provider<Context> contextProvider,
            Provider<String> userGuidProvider,
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<RequestIdGenerator> requestIdGeneratorProvider,
            Provider<NotificationChannels> notificationChannelsProvider
    ) {
        this.contextProvider = contextProvider;
        this.userGuidProvider = userGuidProvider;
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.requestIdGeneratorProvider = requestIdGeneratorProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    /**
     * Calls get on each provider in field order and passes the results, then the caller's list and
     * flag, positionally to the content constructor; the factory itself neither reads nor changes
     * the list, whether it is empty or not.
     */
    public MultipleConversationsNotificationContent create(List<IncomingMessagesNotificationState.ConversationInfo> unseenConversations, boolean shouldHideNotification) {
        return new MultipleConversationsNotificationContent(
                contextProvider.get(),
                userGuidProvider.get(),
                teamProfileServiceProvider.get(),
                requestIdGeneratorProvider.get(),
                notificationChannelsProvider.get(),
                unseenConversations,
                shouldHideNotification
        );
    }
}
