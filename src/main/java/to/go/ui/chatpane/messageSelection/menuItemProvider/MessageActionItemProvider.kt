/*
 * Builds the set of context-menu actions offered for a selected chat message.
 * MessageActionItemProvider holds a fixed list of single-item providers and a list of multi-item
 * providers, and getMenuBuilders asks each one in list order. Each provider decides from the
 * conversation jid, the message view type and the message itself whether its action applies,
 * returning null or an empty set when it does not. Nulls are dropped and the result is a set, so
 * equal builders collapse to one. Several providers reach their services through Producer.get()
 * only when a decision is made.
 */
package to.go.ui.chatpane.messageSelection.menuItemProvider

import EldaRel.Producer

import android.content.Context
import android.content.Intent

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.businessObjects.Jid.JidType
import olympus.clients.messaging.businessObjects.message.Direction
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType

import to.go.R
import to.go.talrolor.config.AppConfig
import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.calbenex.IntegrationsService
import to.go.calbenex.client.businessObjects.Integration
import to.go.calbenex.client.response.IntegrationMessageAction
import to.go.talbenor.TeamProfileService
import to.go.ui.chatpane.messageSelection.MenuItemBuilder
import to.go.ui.chatpane.views.MessageView.MessageViewType

/**
 * Combines the per-action providers into one menu; the services passed in are handed to the
 * providers that need them, not used directly.
 */
class MessageActionItemProvider(private val context: Context, private val groupService: Producer<GroupService>,
                                private val contactService: Producer<ContactsService>,
                                private val teamProfileService: TeamProfileService,
                                private val integrationService: IntegrationsService) {
    /**
     * Providers that each return at most one builder, or null when their action does not apply.
     */
    private val menuItemProviders: List<MenuItemProvider>
    /**
     * Providers that may return any number of builders for one message.
     */
    private val menuItemsProviders: List<MenuItemsProvider>

    init {
        // List order sets the order items are added in, and the final set keeps that order because
        // toSet keeps iteration order.
        menuItemProviders = arrayListOf(CopyMenuItemProvider(), DeleteMenuItemProvider(groupService),
                DownloadMenuItemProvider(teamProfileService), EditMenuItemProvider(),
                ForwardMenuItemProvider(), MessageMenuItemProvider(context, contactService),
                ReplyMenuItemProvider(), ResendMenuItemProvider(), ShareMenuItemProvider())
        menuItemsProviders = arrayListOf(IntegrationMenuItemsProvider(integrationService, groupService))
    }

    /**
     * Collects every provider's answer for the same jid, view type and message into one nullable
     * list, then cleans it up.
     */
    fun getMenuBuilders(message: Message, remoteEndpointJid: Jid, viewType: MessageViewType): Set<MenuItemBuilder> {
        val menuItemsList = arrayListOf<MenuItemBuilder?>()
        menuItemProviders.forEach {
            // Null answers are kept for now and removed in one pass at the end.
            menuItemsList.add(it.provideMenuItem(remoteEndpointJid, viewType, message))
        }

        menuItemsProviders.forEach {
            menuItemsList.addAll(it.provideMenuItems(remoteEndpointJid, viewType, message))
        }

        // Removing nulls before toSet means a disabled action never reaches the menu, and
        // duplicates from different providers appear only once.
        return menuItemsList.filterNotNull().toSet()
    }

    /**
     * Offers a per-sender message action in group chats, labelled with the sender's first name
     * when a cached contact has one.
     */
    class MessageMenuItemProvider(private val context: Context, private val contactService: Producer<ContactsService>) : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            val shouldEnableMessageAndLabel = getShouldEnableMessageAndLabel(remoteEndPointJid, message)
            return if (shouldEnableMessageAndLabel.first)
                // Unlike the other static items, this one passes a computed label string instead
                // of a string resource.
                MenuItemBuilder.createStaticItem(0, 59, 59, R.drawable.reply_icon, shouldEnableMessageAndLabel.second)
            else
                null
        }

        /**
         * Pairs the enabled flag with its label so that the contact lookup runs only when the
         * action is enabled.
         */
        private fun getShouldEnableMessageAndLabel(jid: Jid, message: Message): Pair<Boolean, String?> {
            return if (shouldEnableMessageInternal(jid, message))
                Pair(true, getMessageActionLabel(getSenderName(message)))
            else
                Pair(false, null)
        }

        private fun shouldEnableMessageInternal(jid: Jid, message: Message): Boolean {
            // All three must hold: a group conversation, a message from someone else, and no
            // sendAsAttribute on the message.
            return jid.jidType == JidType.GROUP
                    && message.direction == Direction.SENT_BY_OTHER
                    && message.sendAsAttribute == null
        }

        private fun getMessageActionLabel(name: String?): String {
            // A null or empty first name falls back to the generic label; otherwise the name fills
            // the format string of the named label.
            return if (name.isNullOrEmpty())
                context.getString(R.string.chat_fragment_context_message)
            else
                String.format(context.getString(R.string.chat_fragment_context_message_with_name), name)
        }

        private fun getSenderName(message: Message): String? {
            // Uses the sender's jid from the message, not the conversation jid, so the name
            // belongs to whoever wrote the message.
            val participant = message.senderJid
            // Reads only the cached contact with strategy NONE; with no cached entry or no first
            // name the result is null, which selects the generic label.
            return (contactService.get().getCachedContactForJid(participant, ContactsService.CacheRepopulationStrategy.NONE).orNull() as ContactWithPresence?)?.firstName
        }

    }

    /**
     * Offers Resend only for messages whose receipt type is ERROR.
     */
    class ResendMenuItemProvider : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableResend(message))
                MenuItemBuilder.createStaticItem(0, 52, 52, R.drawable.ic_chat_action_resend, null, R.string.chat_fragment_context_resend_message)
            else
                null
        }

        private fun shouldEnableResend(message: Message): Boolean {
            return isErrorReceipt(message)
        }

        private fun isErrorReceipt(message: Message): Boolean {
            return message.receiptType == ReceiptType.ERROR
        }
    }

    /**
     * Offers Reply only for messages for which isServerMessage is true.
     */
    class ReplyMenuItemProvider : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableReply(message))
                MenuItemBuilder.createStaticItem(0, 54, 54, R.drawable.ic_chat_action_reply, null, R.string.chat_fragment_context_reply_message)
            else
                null
        }

        private fun shouldEnableReply(message: Message): Boolean {
            return message.isServerMessage
        }
    }

    /**
     * Offers Forward for most messages, hiding it only in the cases listed in shouldEnableForward.
     */
    class ForwardMenuItemProvider : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableForward(viewType, message))
                MenuItemBuilder.createStaticItem(0, 58, 58, R.drawable.ic_chat_action_forward, null, R.string.chat_fragment_context_forward_message)
            else
                null
        }

        private fun shouldEnableForward(type: MessageViewType, message: Message): Boolean {
            // With no attachments attribute or no first attachment, forwarding counts as not
            // enabled for the attachment.
            val isForwardEnabled = message.attachmentsAttribute?.firstAttachment?.isForwardEnabled ?: false
            val messageText = message.messageText
            var hasText = messageText.isNotEmpty()
            // WelriRa text counts as text, so a formatted message with an empty plain body can
            // still be forwarded.
            if (!hasText && !message.welriRaAttribute?.welriRaText.isNullOrEmpty()) {
                hasText = true
            }

            // Forward is hidden for error receipts, for stickers, and for attachment views whose
            // attachment disallows forwarding and which carry no text; for example an attachment
            // with forwarding off but with WelriRa text still gets Forward.
            return !(isErrorReceipt(message)
                    || type == MessageViewType.Sticker
                    || (type == MessageViewType.Attachment && !isForwardEnabled && !hasText))
        }

        private fun isErrorReceipt(message: Message): Boolean {
            return message.receiptType == ReceiptType.ERROR
        }
    }

    /**
     * Offers Edit for the current user's own server messages that carry some text.
     */
    class EditMenuItemProvider : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableEdit(message))
                MenuItemBuilder.createStaticItem(0, 53, 53, R.drawable.ic_chat_action_edit, null, R.string.chat_fragment_context_edit_message)
            else
                null
        }

        /**
         * Edit needs a server message sent by the current user that has plain text or WelriRa
         * text.
         */
        private fun shouldEnableEdit(message: Message): Boolean {
            return message.isServerMessage
                    && message.direction == Direction.SENT_BY_ME
                    && isAnyTextPresent(message)
        }

        private fun isAnyTextPresent(message: Message): Boolean {
            // Plain text alone is enough, so the WelriRa attribute is read only when the plain
            // text is null or empty.
            var isTextPresent = (!message.messageText.isNullOrEmpty())
            if (isTextPresent) {
                return true
            }

            // Without a WelriRa attribute, only the plain text decides.
            val welriRaAttribute: WelriRaAttribute = message.welriRaAttribute ?: return isTextPresent

            val welriRaText = welriRaAttribute.welriRaText
            if (!welriRaText.isNullOrEmpty()) {
                isTextPresent = true
            }
            return isTextPresent
        }
    }

    /**
     * Offers Download when file sharing is allowed for the team and the first attachment has a
     * download source.
     */
    class DownloadMenuItemProvider(val teamProfileService: TeamProfileService) : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableDownload(viewType, message))
                MenuItemBuilder.createStaticItem(0, 56, 56, R.drawable.ic_chat_action_download, null, R.string.chat_fragment_context_download_from_message)
            else
                null
        }

        private fun shouldEnableDownload(type: MessageViewType, message: Message): Boolean {
            // The team-wide setting is checked first and overrides every message-level condition.
            if (teamProfileService.isMobileFileSharingDisabled) {
                return false
            }
            // File views never get Download from this provider, whatever their attachments hold.
            if (type == MessageViewType.File) {
                return false
            }
            // Only the first attachment is examined; a message without an attachments attribute or
            // attachment gets no Download.
            val firstAttachment = message.attachmentsAttribute?.firstAttachment
            if (firstAttachment != null) {
                return shouldEnableDownloadForAttachment(firstAttachment)
            }
            return false
        }

        //do not show download if sourceUrl and sourceId both are absent in attachment
        private fun shouldEnableDownloadForAttachment(firstAttachment: Attachment): Boolean {
            // An absent first download becomes null, which leads to false below.
            val firstDownload = firstAttachment.firstDownload.orNull() as AttachmentDownload?
            if(firstDownload != null && (firstDownload.sourceUrl.isPresent || firstDownload.sourceId.isPresent)) return true
            return false
        }
    }

    /**
     * Offers Copy whenever the message has plain text or WelriRa text, regardless of direction or
     * view type.
     */
    private class CopyMenuItemProvider : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableCopy(message))
                MenuItemBuilder.createStaticItem(0, 55, 55, R.drawable.ic_chat_action_copy, null, R.string.chat_fragment_context_copy_message)
            else
                null
        }

        private fun shouldEnableCopy(message: Message): Boolean {
            return isAnyTextPresent(message)
        }

        /**
         * Copy is offered when either the plain message text or the WelriRa text is non-empty.
         */
        private fun isAnyTextPresent(message: Message): Boolean {
            val messageText = message.messageText
            var isTextPresent = (!messageText.isNullOrEmpty())

            // Without a WelriRa attribute, the plain-text result is returned unchanged.
            val welriRaAttribute = message.welriRaAttribute ?: return isTextPresent

            val welriRaText = welriRaAttribute.welriRaText
            if (!welriRaText.isNullOrEmpty()) {
                isTextPresent = true
            }
            return isTextPresent
        }
    }

    /**
     * Offers Delete for the sender's own messages in one-on-one chats and leaves other
     * conversations to GroupService.
     */
    class DeleteMenuItemProvider(val groupService: Producer<GroupService>) : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableDelete(remoteEndPointJid,message))
                MenuItemBuilder.createStaticItem(0, 57, 57, R.drawable.ic_chat_action_delete, null, R.string.chat_fragment_context_delete_message)
            else
                null
        }

        private fun shouldEnableDelete(jid: Jid, message: Message): Boolean {
            // Every jid type other than INDIVIDUAL goes to the group service, which decides from
            // the message direction and the conversation jid.
            return if (jid.jidType == JidType.INDIVIDUAL)
                message.direction == Direction.SENT_BY_ME
            else
                groupService.get().shouldEnableDeleteForMessage(message.direction, jid)
        }
    }

    /**
     * Offers Share for Image and File views only, without looking at the message or jid.
     */
    class ShareMenuItemProvider : MenuItemProvider {
        override fun provideMenuItem(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): MenuItemBuilder? {
            return if (shouldEnableShare(viewType))
                MenuItemBuilder.createStaticItem(0, 50, 50, R.drawable.share_team_url, null, R.string.chat_fragment_context_share_message)
            else
                null
        }

        private fun shouldEnableShare(type: MessageViewType): Boolean {
            return isImage(type) || isFile(type)
        }

        private fun isImage(type: MessageViewType): Boolean {
            return type == MessageViewType.Image
        }

        private fun isFile(type: MessageViewType): Boolean {
            return type == MessageViewType.File
        }
    }

    /**
     * Turns each message-action integration into a menu item, with a special case for the
     * reactions app.
     */
    class IntegrationMenuItemsProvider(private val integrationsService: IntegrationsService, private val groupService: Producer<GroupService>) : MenuItemsProvider {
        override fun provideMenuItems(remoteEndPointJid: Jid, viewType: MessageViewType, message: Message): Set<MenuItemBuilder> {
            // Priorities start after 100 and rise by one for each integration that is kept.
            var priority = 100
            // True for one-on-one chats and for groups whose cached details allow apps, despite
            // the name.
            val showForOneOnOne = shouldShowIntegrations(remoteEndPointJid)

            val integrations = integrationsService.messageActionIntegrations

            // A linked set keeps the order in which integrations are returned.
            val menuItems = linkedSetOf<MenuItemBuilder>()

            integrations.forEach {
                // where integrations are not allowed, only the reactions app is still offered
                if (!showForOneOnOne && isIntegrationNotExempted(it))
                    // Skipped integrations do not consume a priority value.
                    return@forEach

                // For example, if the first integration is skipped and the next two are kept, they
                // receive 101 and 102.
                priority++
                val features: IntegrationMessageAction = it.getIntegrationMessageAction()!!
                val featureName = features.description

                // The intent carries only the integration id under the key integration_id.
                val intent = Intent()
                intent.putExtra("integration_id", it.id)

                if (it.id == AppConfig.getReactionsAppId()) {
                    // For the reactions app on messages not sent by others and not stickers, the
                    // item uses the running priority; otherwise it uses fixed values of 51
                    // instead.
                    if (message.direction != Direction.SENT_BY_OTHER && viewType != MessageViewType.Sticker) {
                        menuItems.add(
                            MenuItemBuilder.createIntegrationItem(
                                0, 61, priority, featureName, null, intent, it.id, R.drawable.ic_chat_action_react
                            )
                        )
                    } else {
                        menuItems.add(
                            MenuItemBuilder.createIntegrationItem(
                                0, 51, 51, featureName, null, intent, it.id, R.drawable.ic_chat_action_react
                            )
                        )
                    }
                } else {
                    // Other integrations get the running priority and no icon.
                    menuItems.add(
                        MenuItemBuilder.createIntegrationItem(
                            0, 61, priority, featureName, null, intent, it.id, null
                        )
                    )
                }
            }

            // Can be empty when there are no integrations or every one was skipped.
            return menuItems
        }

        private fun shouldShowIntegrations(jid: Jid): Boolean {
            return jid.jidType == JidType.INDIVIDUAL || canUseAppInGroup(jid)
        }

        private fun canUseAppInGroup(jid: Jid): Boolean {
            // Group details are read from cache only; without cached details apps count as not
            // allowed, so only the reactions app is offered.
            val groupDetails = groupService.get().getCachedGroupDetails(jid).orNull() as GroupDetails?
            return groupDetails?.canUseApp() ?: false
        }

        private fun isIntegrationNotExempted(it: Integration): Boolean {
            // True for every integration except the reactions app, which is exempt from the group
            // restriction.
            return AppConfig.getReactionsAppId() != it.id
        }
    }
}
