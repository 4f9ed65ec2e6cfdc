/*
 * Binds each kind of chat-pane row to its view holder by reading the row's ChatPaneItem container,
 * building view models from it and assigning them to the holder's data binding. Message rows first
 * run a shared setup step, messageCommons for text and attachmentCommons for stickers, files,
 * attachments, images and voice notes, which prepares the holder's MessageView; the bind method
 * then sets the binding variables and calls executePendingBindings. Listeners given at creation
 * through the assisted Factory are shared by every row and are wired into the view models, so taps
 * on senders, attachments, forward, download and overflow buttons go back to the screen that
 * created the helper. Small private builders such as getForwardDetails and
 * getBubbleAdjacentMenuButtonsHandler make the per-row pieces.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.WidgetAttachmentView

import to.go.R
import to.go.garroLia.ActiveChatMessage
import to.go.garroLia.ActiveChatsService
import to.go.talrolor.retriever.FileSourceDetails
import to.go.calbenex.IntegrationsHelper
import to.go.talbenor.TeamProfileService
import to.go.ui.chatpane.AttachmentMessageItem
import to.go.ui.chatpane.ChatPaneItem
import to.go.ui.chatpane.CustomBottomSheetDialog
import to.go.ui.chatpane.DownloadCancelledListener
import to.go.ui.chatpane.ForwardContentListener
import to.go.ui.chatpane.OpenChatPaneListener
import to.go.ui.chatpane.OpenIntegrationListener
import to.go.ui.chatpane.RefreshState
import to.go.ui.chatpane.ScrollToMessageListener
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener
import to.go.ui.chatpane.viewModels.AttachmentDetails
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel
import to.go.ui.chatpane.viewModels.FileMessageDetails
import to.go.ui.chatpane.viewModels.FileMessageViewModel
import to.go.ui.chatpane.viewModels.ForwardDetails
import to.go.ui.chatpane.viewModels.ImageMessageDetails
import to.go.ui.chatpane.viewModels.ImageMessageViewModel
import to.go.ui.chatpane.viewModels.SenderDetails
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails
import to.go.ui.chatpane.viewModels.SetGroupInfoViewModel
import to.go.ui.chatpane.viewModels.StickerDetails
import to.go.ui.chatpane.viewModels.ViewType
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel
import to.go.ui.chatpane.views.MessageView
import to.go.ui.contacts.ContactProfileActivity
import to.go.ui.emojis.EmoticonsHelper
import to.go.ui.utils.DisplayStrings
import to.go.ui.utils.openBrowser.OpenBrowserUtils
import to.talk.file.utils.FileUtils
import to.talk.ui.utils.BaseActivity

/**
 * The assisted parameters are supplied per helper through Factory.create, while
 * activeChatsService, integrationsHelper and teamProfileService come from the Dagger graph.
 * downloadCancelledListener may be null and is only passed on to ImageMessageActionsListenerImpl
 * for image rows.
 */
class BindingHelper @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted private val forwardContentListener: ForwardContentListener,
    @Assisted private val messageButtonClickListener: MessageButtonClickListener,
    @Assisted private val downloadCancelledListener: DownloadCancelledListener?,
    @Assisted private val openIntegrationListener: OpenIntegrationListener,
    @Assisted private val openChatPaneListener: OpenChatPaneListener,
    @Assisted private val setSetGroupInfoListener: SetGroupInfoViewModel.SetGroupInfoListener,
    @Assisted private val scrollToMessageListener: ScrollToMessageListener,
    private val activeChatsService: ActiveChatsService,
    private val integrationsHelper: IntegrationsHelper,
    private val teamProfileService: TeamProfileService
) {
    /**
     * One handler instance is shared by every SenderDetails that getSenderDetails builds, so a tap
     * on any sender name or avatar ends up here.
     */
    private val messageSenderActionsHandler = object : MessageSenderActionsHandler {
        override fun openChatPane(senderJid: Jid?) {
            // The jid is forwarded as given, null included; what happens for a null jid is decided
            // by openChatPaneListener.
            openChatPaneListener.openChatPaneForJid(senderJid)
        }

        override fun viewProfile(senderJid: Jid?) {
            // With no sender jid there is no profile to show, so nothing is started.
            senderJid ?: return
            val contactProfileIntent = Intent(context, ContactProfileActivity::class.java)
            // Only the bare jid is put into the intent, under the key "arg_jid".
            contactProfileIntent.putExtra("arg_jid", senderJid.getBareJid())
            context.startActivity(contactProfileIntent)
        }
    }

    private val attachmentClickListener = AttachmentDetails.AttachmentClickListener { item ->
        val attachmentOptional = item.getAttachment()
        if (attachmentOptional.isPresent) {
            val attachment = attachmentOptional.get()
            // The widget check comes first, so a widget attachment opens the integration even when
            // the message is also a reply.
            if (attachment.getViews().containsKey(AttachmentView.ViewType.WIDGET)) {
                val widgetAttachmentView = attachment.getViews()[AttachmentView.ViewType.WIDGET] as WidgetAttachmentView
                openIntegrationListener.onOpenIntegration(
                    widgetAttachmentView.getSourceUrl(),
                    attachment.getId().orNull(),
                    attachment.getIntegrationId().orNull(),
                    item
                )
            } else {
                // isNullOrEmpty treats both a null and an empty replyOf as "not a reply".
                if (!item.getActiveChatMessage().message.replyOf.isNullOrEmpty()) {
                    scrollToMessageListener.scrollToMessage(item.getActiveChatMessage().message.replyOf)
                } else {
                    val url = attachment.url.orNull()
                    // TextUtils.isEmpty returns true for null as well as "", so url is non-null
                    // when the next line runs.
                    if (!TextUtils.isEmpty(url)) {
                        openBrowserWithUrl(url!!)
                    }
                }
            }
        }
    }

    /**
     * Maps the container's refresh state onto two views: the progress view shows only while
     * REFRESHING and the "refresh later" text only after REFRESH_FAILED; NOT_REFRESHING hides
     * both.
     */
    fun bindRefreshHeader(holder: RefreshHeaderViewHolder, chatPaneItem: ChatPaneItem) {
        when (chatPaneItem.itemContainer.refreshState) {
            RefreshState.NOT_REFRESHING -> {
                holder.mRefreshingView.visibility = View.GONE
                holder.mRefreshLaterText.visibility = View.GONE
            }
            RefreshState.REFRESHING -> {
                holder.mRefreshingView.visibility = View.VISIBLE
                holder.mRefreshLaterText.visibility = View.GONE
            }
            RefreshState.REFRESH_FAILED -> {
                holder.mRefreshingView.visibility = View.GONE
                holder.mRefreshLaterText.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    fun bindGroupInfoHeader(holder: GroupDetailsViewHolder, chatPaneItem: ChatPaneItem) {
        val groupDetails = chatPaneItem.itemContainer.groupDetails
        val isUserGuest = teamProfileService.isUserGuest()
        // Requires isUploadingGroupAvatar to be set on the container; a null value throws here
        // before the view model is built.
        val isUploadingGroupAvatar = chatPaneItem.itemContainer.isUploadingGroupAvatar!!
        // A fresh SetGroupInfoViewModel is built on every bind, combining the group details, the
        // guest flag from teamProfileService and the upload flag with the group-info listener.
        holder.groupInfoBinding.setViewModel(
            SetGroupInfoViewModel(
                groupDetails,
                isUserGuest,
                isUploadingGroupAvatar,
                setSetGroupInfoListener
            )
        )
        // Applies the new view model right away rather than at the next frame, so the row shows
        // this item's data when it is laid out.
        holder.groupInfoBinding.executePendingBindings()
    }

    fun bindGroupChangeMessage(holder: GroupChangeViewHolder, chatPaneItem: ChatPaneItem) {
        val chatStateText = chatPaneItem.itemContainer.groupChangeText
        // The group-change text is parsed as HTML, so any markup in it is shown styled rather than
        // as raw tags.
        holder.txtAffiliation.setText(Html.fromHtml(chatStateText))
    }

    fun bindDate(holder: DateViewHolder, chatPaneItem: ChatPaneItem) {
        // The formatting comes from the holder's own dateFormat, so the shown text depends on how
        // that holder built its formatter.
        holder.dateView.text = holder.dateFormat.format((chatPaneItem.itemContainer.date))
    }

    fun bindTime(holder: TimeViewHolder, chatPaneItem: ChatPaneItem) {
        // The time value is handed to the header view, which does its own formatting.
        holder.timeHeaderView.setTime(chatPaneItem.itemContainer.time)
    }

    fun bindTypingIndicator(holder: TypingIndicatorViewHolder, chatPaneItem: ChatPaneItem) {
        val typingMessage = chatPaneItem.itemContainer.typingMessage
        holder.chatStateText.text = typingMessage
    }

    /**
     * Shared setup for the three text-message binders; it returns the row's ActiveChatMessage so
     * callers can put it into their bindings.
     */
    private fun messageCommons(
        messageView: MessageView,
        chatPaneItem: ChatPaneItem,
        viewDataBinding: ViewDataBinding
    ): ActiveChatMessage {
        // Text rows require an activeChatMessage in the container; a null throws here.
        val activeChatMessage = chatPaneItem.itemContainer.activeChatMessage!!
        // Runs before any caller reads discoveredIntegrations from this message. Afterwards
        // isShowBubble comes from the jumbo-emoji count: a count of 0 gives true, a count of 3
        // gives false.
        activeChatsService.setDiscoveredIntegrationsForMessages(activeChatMessage)
        // Messages made only of jumbo emojis are shown without a bubble
        activeChatMessage.isShowBubble = EmoticonsHelper.getJumboEmojiCount(activeChatMessage.message.messageText) <= 0

        // Resets the view type to Text and clears the voice seekbar so nothing set by an earlier
        // bind of this MessageView carries over.
        messageView.messageViewType = MessageView.MessageViewType.Text
        messageView.setMessage(activeChatMessage.message)
        messageView.setVoiceMessageSeekbar(null)

        return activeChatMessage
    }

    /**
     * Binds a one-to-one incoming text message: the message itself, its channel tag and the
     * integration buttons found for it.
     */
    fun bindIncomingMessage(holder: IncomingMessageViewHolder, chatPaneItem: ChatPaneItem) {
        val activeChatMessage = messageCommons(holder.messageView, chatPaneItem, holder.viewDataBinding)
        holder.viewDataBinding.message = activeChatMessage
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        // Unlike attachment rows, text rows always get the full discovered-integrations list, with
        // no last-bubble check.
        holder.viewDataBinding.integrations =
            DiscoveredIntegrationsViewModel(
                activeChatMessage.discoveredIntegrations,
                messageButtonClickListener
            )
        holder.viewDataBinding.executePendingBindings()
    }


    /**
     * Same bindings as the incoming text row, applied to the outgoing holder's binding.
     */
    fun bindOutgoingMessage(holder: OutgoingMessageViewHolder, chatPaneItem: ChatPaneItem) {
        val activeChatMessage = messageCommons(holder.messageView, chatPaneItem, holder.viewDataBinding)
        holder.viewDataBinding.message = activeChatMessage
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.viewDataBinding.integrations =
            DiscoveredIntegrationsViewModel(
                activeChatMessage.discoveredIntegrations,
                messageButtonClickListener
            )
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Group incoming text adds sender details, whose taps go to messageSenderActionsHandler, and
     * details of the integration that sent the message.
     */
    fun bindIncomingGroupMessage(holder: IncomingGroupMessageViewHolder, chatPaneItem: ChatPaneItem) {
        val activeChatMessage = messageCommons(holder.messageView, chatPaneItem, holder.viewDataBinding)
        holder.viewDataBinding.message = activeChatMessage
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.viewDataBinding.integrations =
            DiscoveredIntegrationsViewModel(
                activeChatMessage.discoveredIntegrations,
                messageButtonClickListener
            )
        holder.viewDataBinding.senderDetails = getSenderDetails(activeChatMessage)
        holder.viewDataBinding.sendingIntegrationDetails = getSendingIntegrationDetails(activeChatMessage)
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Shared setup for every attachment-based row; it hands the message and attachment to the
     * MessageView, sets the given view type and clears the voice seekbar. An absent attachment is
     * passed to the view as null.
     */
    fun attachmentCommons(
        attachmentMessageItem: AttachmentMessageItem,
        attachmentMessageView: MessageView,
        messageViewType: MessageView.MessageViewType,
        viewDataBinding: ViewDataBinding
    ) {
        // Called before the binders read discoveredIntegrations through
        // getDiscoveredIntegrationsForAttachment.
        activeChatsService.setDiscoveredIntegrationsForMessages(attachmentMessageItem.activeChatMessage)
        attachmentMessageView.setMessage(attachmentMessageItem.activeChatMessage.message)
        attachmentMessageView.setAttachment(attachmentMessageItem.attachment.orNull())
        attachmentMessageView.messageViewType = messageViewType
        // Voice binders attach their own seekbar afterwards; every other attachment row is left
        // with none.
        attachmentMessageView.setVoiceMessageSeekbar(null)
    }

    /**
     * Stickers need an attachmentMessageItem in the container; a null throws on this line.
     */
    fun bindIncomingSticker(holder: IncomingStickerViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        attachmentCommons(
            attachmentMessageItem, holder.messageView, MessageView.MessageViewType.Sticker, holder.viewDataBinding
        )
        // The sticker view model is built from the item's active chat message.
        holder.viewDataBinding.stickerDetails = StickerDetails(chatPaneItem.itemContainer.attachmentMessageItem!!.activeChatMessage)
        holder.viewDataBinding.executePendingBindings()
    }

    fun bindOutgoingSticker(holder: OutgoingStickerViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        attachmentCommons(
            attachmentMessageItem, holder.messageView, MessageView.MessageViewType.Sticker, holder.viewDataBinding
        )
        holder.viewDataBinding.stickerDetails = StickerDetails(chatPaneItem.itemContainer.attachmentMessageItem!!.activeChatMessage)
        // The outgoing sticker binding also gets the message itself.
        holder.viewDataBinding.message = chatPaneItem.itemContainer.attachmentMessageItem!!.activeChatMessage
        holder.viewDataBinding.executePendingBindings()
    }

    fun bindIncomingGroupSticker(holder: IncomingGroupStickerViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        attachmentCommons(
            attachmentMessageItem, holder.messageView, MessageView.MessageViewType.Sticker, holder.viewDataBinding
        )
        holder.viewDataBinding.stickerDetails = StickerDetails(attachmentMessageItem.activeChatMessage)
        // Group stickers add sender details but not sending-integration details.
        holder.viewDataBinding.senderDetails = getSenderDetails(attachmentMessageItem.activeChatMessage)
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * File rows share one FileMessageViewModel between the binding and the MessageView, so both
     * read the same state.
     */
    fun bindIncomingFile(holder: IncomingFileViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.File
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        // The action listener wraps this holder's MessageView, so file actions act on this row's
        // view.
        val fileMessageViewModel = FileMessageViewModel(
            attachmentMessageItem,
            context,
            FileMessageActionListenerImpl(holder.messageView),
            ViewType.INCOMING
        )
        holder.viewDataBinding.viewModel = fileMessageViewModel
        // Forward details receive the File view type, which is passed on to the forward listener.
        holder.viewDataBinding.forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        // Assigned to the MessageView as well as to the binding, so both use the same instance.
        holder.messageView.viewModel = fileMessageViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Same as the incoming file row, except the view model is built as OUTGOING.
     */
    fun bindOutgoingFile(holder: OutgoingFileViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.File
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        val fileMessageViewModel = FileMessageViewModel(
            attachmentMessageItem,
            context,
            FileMessageActionListenerImpl(holder.messageView),
            ViewType.OUTGOING
        )
        holder.viewDataBinding.viewModel = fileMessageViewModel
        holder.viewDataBinding.forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.messageView.viewModel = fileMessageViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Incoming group file adds sender and sending-integration details to the incoming file
     * bindings.
     */
    fun bindIncomingGroupFile(holder: IncomingGroupFileViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.File
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        val fileMessageViewModel = FileMessageViewModel(
            attachmentMessageItem,
            context,
            FileMessageActionListenerImpl(holder.messageView),
            ViewType.INCOMING
        )
        holder.viewDataBinding.viewModel = fileMessageViewModel
        holder.viewDataBinding.forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.senderDetails = getSenderDetails(attachmentMessageItem.activeChatMessage)
        // Resolves to the ActiveChatMessage overload through the AttachmentMessageItem wrapper.
        holder.viewDataBinding.sendingIntegrationDetails = getSendingIntegrationDetails(attachmentMessageItem)
        holder.messageView.viewModel = fileMessageViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Forward details are built first because the attachment details embed them in the menu-button
     * handler for this bubble.
     */
    fun bindIncomingAttachment(holder: IncomingAttachmentViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.Attachment
        val forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        // The attachment details hold the shared attachmentClickListener, so taps follow its
        // widget, reply or url order.
        val attachmentDetails = getIncomingAttachmentDetails(attachmentMessageItem, forwardDetails)

        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        holder.viewDataBinding.viewModel = attachmentDetails
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Same as the incoming attachment row, except the details are built as OUTGOING.
     */
    fun bindOutgoingAttachment(holder: OutgoingAttachmentViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.Attachment
        val forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        val attachmentDetails = getOutgoingAttachmentDetails(attachmentMessageItem, forwardDetails)

        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        holder.viewDataBinding.viewModel = attachmentDetails
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Group incoming attachment adds sender and sending-integration details to the incoming
     * attachment bindings.
     */
    fun bindIncomingGroupAttachment(holder: IncomingGroupAttachmentViewHolder, chatPaneItem: ChatPaneItem) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.Attachment
        val forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        val attachmentDetails = getIncomingAttachmentDetails(attachmentMessageItem, forwardDetails)
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        holder.viewDataBinding.viewModel = attachmentDetails
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.viewDataBinding.senderDetails = getSenderDetails(attachmentMessageItem.activeChatMessage)
        holder.viewDataBinding.sendingIntegrationDetails = getSendingIntegrationDetails(attachmentMessageItem)
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Image rows build their view model through the factory passed in by the caller rather than
     * through a constructor call.
     */
    fun bindIncomingImage(
        holder: IncomingImageViewHolder,
        chatPaneItem: ChatPaneItem,
        imageMessageViewModelFactory: ImageMessageViewModel.Factory
    ) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.Image
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        // The image details pick the INCOMING layout variant and are set on the binding as well as
        // given to the view model.
        val imageMessageDetails = ImageMessageDetails(context, attachmentMessageItem, ViewType.INCOMING)
        val forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        // Reads whatever string is stored on the image view under R.id.imageCacheKey and passes it
        // to the view model; it is null when no such tag was set.
        val imageCacheKey = holder.viewDataBinding.chatpaneRealImageView.getTag(R.id.imageCacheKey) as String?

        val imageMessageViewModel = imageMessageViewModelFactory.create(
            context.applicationContext,
            attachmentMessageItem,
            ImageMessageActionsListenerImpl(context, downloadCancelledListener),
            imageMessageDetails,
            getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails),
            imageCacheKey
        )
        // The view model gets the application context, while the actions listener keeps the given
        // context.
        holder.viewDataBinding.imageMessageDetails = imageMessageDetails
        holder.viewDataBinding.viewModel = imageMessageViewModel
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        // The same image view model goes to the MessageView, so the view and the binding share its
        // state.
        holder.messageView.viewModel = imageMessageViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Same as the incoming image row, except the image details are built as OUTGOING.
     */
    fun bindOutgoingImage(
        holder: OutgoingImageViewHolder,
        chatPaneItem: ChatPaneItem,
        imageMessageViewModelFactory: ImageMessageViewModel.Factory
    ) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.Image
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        val imageMessageDetails = ImageMessageDetails(context, attachmentMessageItem, ViewType.OUTGOING)
        val forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        val imageCacheKey = holder.viewDataBinding.chatpaneRealImageView.getTag(R.id.imageCacheKey) as String?

        val imageMessageViewModel = imageMessageViewModelFactory.create(
            context.applicationContext,
            attachmentMessageItem,
            ImageMessageActionsListenerImpl(context, downloadCancelledListener),
            imageMessageDetails,
            getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails),
            imageCacheKey
        )
        holder.viewDataBinding.imageMessageDetails = imageMessageDetails
        holder.viewDataBinding.viewModel = imageMessageViewModel
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.messageView.viewModel = imageMessageViewModel
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Group incoming image adds sender and sending-integration details to the incoming image
     * bindings.
     */
    fun bindIncomingGroupImage(
        holder: IncomingGroupImageViewHolder,
        chatPaneItem: ChatPaneItem,
        imageMessageViewModelFactory: ImageMessageViewModel.Factory
    ) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.Image
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        val imageMessageDetails = ImageMessageDetails(context, attachmentMessageItem, ViewType.INCOMING)
        val forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        val imageCacheKey = holder.viewDataBinding.chatpaneRealImageView.getTag(R.id.imageCacheKey) as String?

        val imageMessageViewModel = imageMessageViewModelFactory.create(
            context.applicationContext,
            attachmentMessageItem,
            ImageMessageActionsListenerImpl(context, downloadCancelledListener),
            imageMessageDetails,
            getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails),
            imageCacheKey
        )
        holder.viewDataBinding.imageMessageDetails = imageMessageDetails
        holder.viewDataBinding.viewModel = imageMessageViewModel
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.viewDataBinding.channelTag = chatPaneItem.itemContainer.channelTagViewModel
        holder.messageView.viewModel = imageMessageViewModel
        holder.viewDataBinding.senderDetails = getSenderDetails(attachmentMessageItem.activeChatMessage)
        holder.viewDataBinding.sendingIntegrationDetails = getSendingIntegrationDetails(attachmentMessageItem)
        holder.viewDataBinding.executePendingBindings()
    }

    /**
     * Voice notes use the File view type, and the VoiceMessageViewModel also receives the
     * MessageView directly.
     */
    fun bindIncomingVoiceMessage(
        holder: IncomingVoiceMessageViewHolder,
        chatPaneItem: ChatPaneItem,
        voiceMessageActionListener: VoiceMessageActionListener
    ) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.File
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        // The caller supplies the voice action listener, unlike file rows, which build their own.
        val voiceMessageViewModel = VoiceMessageViewModel(
            attachmentMessageItem,
            context,
            voiceMessageActionListener,
            ViewType.INCOMING,
            holder.messageView
        )
        holder.viewDataBinding.viewModel = voiceMessageViewModel
        holder.viewDataBinding.forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.messageView.messageViewType = messageViewType
        holder.messageView.viewModel = voiceMessageViewModel
        holder.viewDataBinding.executePendingBindings()

        // The seekbar is attached only after executePendingBindings, replacing the null that
        // attachmentCommons set earlier in this call.
        holder.messageView.setVoiceMessageSeekbar(
            holder.viewDataBinding.voiceMessageSeekbar
        )
    }

    /**
     * Group incoming voice adds sender and sending-integration details to the incoming voice
     * bindings.
     */
    fun bindIncomingGroupVoiceMessage(
        holder: IncomingGroupVoiceMessageViewHolder,
        chatPaneItem: ChatPaneItem,
        voiceMessageActionListener: VoiceMessageActionListener
    ) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.File
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        val voiceMessageViewModel = VoiceMessageViewModel(
            attachmentMessageItem,
            context,
            voiceMessageActionListener,
            ViewType.INCOMING,
            holder.messageView
        )
        holder.viewDataBinding.viewModel = voiceMessageViewModel
        holder.viewDataBinding.forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        holder.viewDataBinding.senderDetails = getSenderDetails(attachmentMessageItem.activeChatMessage)
        holder.viewDataBinding.sendingIntegrationDetails = getSendingIntegrationDetails(attachmentMessageItem)
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.messageView.messageViewType = messageViewType
        holder.messageView.viewModel = voiceMessageViewModel
        holder.viewDataBinding.executePendingBindings()
        // Attached last, after the bindings are applied, as in the one-to-one voice row.
        holder.messageView.setVoiceMessageSeekbar(holder.viewDataBinding.voiceMessageSeekbar)
    }

    /**
     * Same as the incoming voice row, except the view model is built as OUTGOING.
     */
    fun bindOutgoingVoiceMessage(
        holder: OutgoingVoiceMessageViewHolder,
        chatPaneItem: ChatPaneItem,
        voiceMessageActionListener: VoiceMessageActionListener
    ) {
        val attachmentMessageItem = chatPaneItem.itemContainer.attachmentMessageItem!!
        val messageViewType = MessageView.MessageViewType.File
        attachmentCommons(
            attachmentMessageItem, holder.messageView, messageViewType, holder.viewDataBinding
        )
        val voiceMessageViewModel = VoiceMessageViewModel(
            attachmentMessageItem,
            context,
            voiceMessageActionListener,
            ViewType.OUTGOING,
            holder.messageView
        )
        holder.viewDataBinding.viewModel = voiceMessageViewModel
        holder.viewDataBinding.forwardDetails = getForwardDetails(attachmentMessageItem, messageViewType)
        holder.viewDataBinding.message = attachmentMessageItem.activeChatMessage
        holder.viewDataBinding.integrations = getDiscoveredIntegrationsForAttachment(attachmentMessageItem)
        holder.messageView.messageViewType = messageViewType
        holder.messageView.viewModel = voiceMessageViewModel
        holder.viewDataBinding.executePendingBindings()
        holder.messageView.setVoiceMessageSeekbar(holder.viewDataBinding.voiceMessageSeekbar)
    }

    /**
     * Each call builds new sender details; the unknown-contact display string is passed in for the
     * case where no name is shown for the sender.
     */
    fun getSenderDetails(activeChatMessage: ActiveChatMessage): SenderDetails {
        return SenderDetails(activeChatMessage, messageSenderActionsHandler, DisplayStrings.getUnknownContactName(context))
    }

    /**
     * Every sending-integration detail shares messageButtonClickListener and integrationsHelper.
     */
    private fun getSendingIntegrationDetails(message: ActiveChatMessage): SendingIntegrationDetails {
        return SendingIntegrationDetails(message, messageButtonClickListener, integrationsHelper)
    }

    /**
     * Ties the item and its view type to the shared forwardContentListener.
     */
    private fun getForwardDetails(item: AttachmentMessageItem, messageViewType: MessageView.MessageViewType): ForwardDetails {
        return ForwardDetails(item, forwardContentListener, messageViewType)
    }

    /**
     * Only the last bubble of a message carries its integration buttons. Example: a message split
     * into three attachment bubbles gives an empty list to the first two and the full list to the
     * third.
     */
    private fun getDiscoveredIntegrationsForAttachment(item: AttachmentMessageItem): DiscoveredIntegrationsViewModel {
        val discoveredIntegrations = if (item.isLastBubble) {
            item.activeChatMessage.discoveredIntegrations
        } else emptyList()

        return DiscoveredIntegrationsViewModel(discoveredIntegrations, messageButtonClickListener)
    }

    /**
     * Overload for attachment rows that unwraps the item's ActiveChatMessage.
     */
    private fun getSendingIntegrationDetails(item: AttachmentMessageItem): SendingIntegrationDetails {
        return getSendingIntegrationDetails(item.activeChatMessage)
    }

    /**
     * Built for the INCOMING direction; isFirstBubble is passed through so the details know where
     * this bubble sits in its message.
     */
    private fun getIncomingAttachmentDetails(item: AttachmentMessageItem, details: ForwardDetails): AttachmentDetails {
        return AttachmentDetails(
            context,
            item,
            ViewType.INCOMING,
            attachmentClickListener,
            messageButtonClickListener,
            item.isFirstBubble,
            getBubbleAdjacentMenuButtonsHandler(item, details)
        )
    }

    /**
     * Same construction as getIncomingAttachmentDetails with OUTGOING as the only difference.
     */
    private fun getOutgoingAttachmentDetails(item: AttachmentMessageItem, details: ForwardDetails): AttachmentDetails {
        return AttachmentDetails(
            context,
            item,
            ViewType.OUTGOING,
            attachmentClickListener,
            messageButtonClickListener,
            item.isFirstBubble,
            getBubbleAdjacentMenuButtonsHandler(item, details)
        )
    }

    /**
     * Each call returns a new handler that captures this item and its forward details, so the
     * download, forward and overflow buttons act on the right attachment.
     */
    private fun getBubbleAdjacentMenuButtonsHandler(
        item: AttachmentMessageItem,
        details: ForwardDetails
    ): BubbleAdjacentMenuButtonsHandler {
        return object : BubbleAdjacentMenuButtonsHandler {
            override fun onDownloadClick() {
                // Assumes the item has an attachment with at least one download; an absent value
                // makes get() throw.
                val attachmentDownload = item.attachment.get().firstDownload.get()
                val fileSourceDetails = FileSourceDetails(attachmentDownload, item.activeChatMessage.message.integrationId)
                // Requires the helper's context to be a BaseActivity, since it is cast before the
                // url is fetched and opened.
                OpenBrowserUtils.fetchUrlAndOpenInBrowser(fileSourceDetails, context as BaseActivity)
            }

            override fun onForwardClick(view: Any) {
                // Forwards through the same ForwardDetails used by the row's own forward button.
                details.forwardButtonOnClick(view)
            }

            override fun onOverflowButtonClick() {
                // A new bottom sheet is built and filled on each tap of the overflow button.
                val bottomSheetDialog = CustomBottomSheetDialog(context)
                setOverflowMenuDialogView(bottomSheetDialog)
                bottomSheetDialog.show()
            }

            private fun setOverflowMenuDialogView(bottomSheetDialog: CustomBottomSheetDialog) {
                // Inflated with no parent, so the layout is attached only when it becomes the
                // dialog's content below.
                val contentView = View.inflate(context, R.layout.message_overflow_buttons_dialog, null)
                val downloadButtonView = contentView.findViewById<View>(R.id.download_button_view)
                // Runs the same download path as the inline button, then closes the sheet.
                downloadButtonView.setOnClickListener {
                    onDownloadClick()
                    bottomSheetDialog.dismiss()
                }

                val forwardButtonView = contentView.findViewById<View>(R.id.forward_button_view)
                // Forwards with the tapped view, then closes the sheet.
                forwardButtonView.setOnClickListener { view ->
                    details.forwardButtonOnClick(view)
                    bottomSheetDialog.dismiss()
                }
                // The file info text is filled before the view is handed to the dialog.
                setDownloadButtonInfo(contentView)
                bottomSheetDialog.setContentView(contentView)
            }

            private fun setDownloadButtonInfo(contentView: View) {
                // Like onDownloadClick, this requires an attachment with a first download.
                val attachmentDownload = item.attachment.get().firstDownload
                val attachmentFileName = attachmentDownload.get().filename
                val formattedFileSize = FileMessageDetails.getFormattedSize(attachmentDownload.get().sizeInBytes)
                val fileInfoText = contentView.findViewById<TextView>(R.id.download_file_info)
                // With a file name, the text joins base name, extension and size with bullet
                // separators, dropping the extension part when it is empty. Example: if the split
                // gives "report" and "pdf" and the size string is "2 MB", the text is "report •
                // pdf • 2 MB"; with an empty extension it is "report • 2 MB".
                if (attachmentFileName.isPresent) {
                    val sourceDetails = FileUtils.splitBaseAndExtension(attachmentFileName.get())
                    if (TextUtils.isEmpty(sourceDetails[1])) {
                        fileInfoText.text = sourceDetails[0] + " \u2022 " + formattedFileSize
                    } else {
                        fileInfoText.text =
                            sourceDetails[0] + " \u2022 " + sourceDetails[1] + " \u2022 " + formattedFileSize
                    }
                } else {
                    // Without a file name, only the formatted size is shown.
                    fileInfoText.text = formattedFileSize
                }
            }
        }
    }

    private fun openBrowserWithUrl(url: String) {
        // Uses the helper's context to open the url.
        OpenBrowserUtils.openBrowser(url, context)
    }

    /**
     * Dagger generates this factory: the eight parameters of create fill the constructor's
     * assisted values, and the remaining services are injected from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            context: Context,
            forwardContentListener: ForwardContentListener,
            messageButtonClickListener: MessageButtonClickListener,
            downloadCancelledListener: DownloadCancelledListener?,
            openIntegrationListener: OpenIntegrationListener,
            openChatPaneListener: OpenChatPaneListener,
            setGroupInfoListener: SetGroupInfoViewModel.SetGroupInfoListener,
            scrollToMessageListener: ScrollToMessageListener
        ): BindingHelper
    }
}
