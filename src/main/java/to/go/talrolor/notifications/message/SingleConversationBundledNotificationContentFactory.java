/*
 * Builds SingleConversationBundledNotificationContent for one unseen conversation and a hide flag,
 * supplying five shared dependencies from providers captured at construction. The providers are
 * resolved only when create runs, so each content object gets whatever they yield at that moment.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class SingleConversationBundledNotificationContentFactory {
    /**
     * Kept as providers so resolution is deferred to create; a null provider is accepted here and
     * throws NullPointerException only once create calls get on it.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> userGuidProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<RequestIdGenerator> requestIdGeneratorProvider;
    private final Provider<NotificationChannels> notificationChannelsProvider;

    public SingleConversationBundledNotificationContentFactory(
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
     * Resolves each provider in field order, then passes the results, followed by the conversation
     * and flag, positionally to the content constructor; the conversation itself is not inspected
     * here.
     */
    public SingleConversationBundledNotificationContent create(IncomingMessagesNotificationState.ConversationInfo unseenConversation, boolean shouldHideNotification) {
        return new SingleConversationBundledNotificationContent(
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
