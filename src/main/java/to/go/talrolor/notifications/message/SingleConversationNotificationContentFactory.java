/*
 * Produces SingleConversationNotificationContent for a single unseen conversation and a hide flag.
 * The context, user id string, team profile service, request id generator and notification
 * channels are drawn from providers when create is called, not when the factory is built.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class SingleConversationNotificationContentFactory {
    /**
     * None of these providers is null-checked; a missing one surfaces as a NullPointerException on
     * the first create.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public SingleConversationNotificationContentFactory(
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
     * Each call queries all five providers afresh before constructing, so the content gets
     * whatever they supply then; the conversation and flag are passed through unchanged after the
     * dependency arguments.
     */
    public SingleConversationNotificationContent create(IncomingMessagesNotificationState.ConversationInfo unseenConversation, boolean shouldHideNotification) {
        return new SingleConversationNotificationContent(
                contextProvider.get(),
                userGuidProvider.get(),
                teamProfileServiceProvider.get(),
                requestIdGeneratorProvider.get(),
                notificationChannelsProvider.get(),
                unseenConversation,
                shouldHideNotification
        );
    }
}
