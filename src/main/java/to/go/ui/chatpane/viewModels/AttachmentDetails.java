/*
 * Turns one attachment message into the observable fields a chat bubble binds to. These are the
 * title and description, text or image from the attachment's views, its buttons, its integration
 * id, the forward and download flags, and a child AttachmentBarViewModel for the side bar. The
 * constructor fills them once from the AttachmentMessageItem; if the message carries no
 * attachment, it logs an error and leaves them empty. Attachment taps go to the supplied
 * listeners, with the message sid and attachment id added for button taps. Download and overflow
 * taps go to the BubbleAdjacentMenuButtonsHandler.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.WelriRaAttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;

import to.go.ui.chatpane.AttachmentMessageItem;
import to.go.ui.chatpane.ChatFragment;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class AttachmentDetails
{
    private static final Logger _logger = LoggerFactory.getTrimmer(AttachmentDetails.class, "chatpane");

    private final AttachmentMessageItem _attachmentMessageItem;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> welriRaText = new ObservableField<>();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableField<ViewType> viewType = new ObservableField<>();
    public final ObservableBoolean forwardEnabled = new ObservableBoolean();
    public final ObservableField<Message> message = new ObservableField<>();
    public final ObservableList<AttachmentButton> attachmentButtons = new ObservableArrayList<>();
    public final ObservableField<String> integrationId = new ObservableField<>();
    /**
     * Fixed at construction. It is true only when mobile file sharing is not disabled and
     * ChatFragment allows download for this attachment.
     */
    public final boolean downloadEnabled;
    public final AttachmentBarViewModel attachmentBarViewModel;
    public final BubbleAdjacentMenuButtonsHandler bubbleAdjacentMenuButtonsHandler;

    private final String _sid;
    private final AttachmentClickListener _attachmentClickListener;
    private final MessageButtonClickListener _messageButtonClickListener;
    private final boolean _isFirstBubble;
    private final boolean _isLastBubble;

    /**
     * Set only when an attachment is present; otherwise it stays null, and the button click
     * listeners pass that null on.
     */
    private String _attachmentId;

    public AttachmentDetails (Context context, AttachmentMessageItem attachmentMessageItem,
        ViewType viewType, AttachmentClickListener attachmentClickListener,
        MessageButtonClickListener messageButtonClickListener, boolean isFirstBubble,
        BubbleAdjacentMenuButtonsHandler bubbleAdjacentMenuButtonsHandler)
    {
        this.bubbleAdjacentMenuButtonsHandler = bubbleAdjacentMenuButtonsHandler;
        this.viewType.set(viewType);

        _attachmentMessageItem = attachmentMessageItem;
        // Captured once here and sent with every button click, so a click names the message it
        // came from.
        _sid = attachmentMessageItem.getMessageId().getSid();
        _attachmentClickListener = attachmentClickListener;
        _messageButtonClickListener = messageButtonClickListener;
        _isFirstBubble = isFirstBubble;
        _isLastBubble = attachmentMessageItem.isLastBubble();

        Optional<Attachment> attachment = attachmentMessageItem.getAttachment();
        // Comes from the message item rather than the attachment, so it is set even when no
        // attachment exists.
        forwardEnabled.set(attachmentMessageItem.shouldEnableForward());
        if (attachment.isPresent())
        {
            setDetailsFromAttachment(attachment.get());
        }
        else
        {
            _logger.error("Not an attachment message");
        }

        // Receives null when there is no attachment, which leaves the bar hidden.
        attachmentBarViewModel = new AttachmentBarViewModel(context, attachment.orNull(), viewType);

        // The && short-circuits: when file sharing is disabled, the per-attachment check never
        // runs.
        downloadEnabled = !ChatFragment.isMobileFileSharingDisabled()
            && ChatFragment.shouldEnableDownloadForAttachment(attachmentMessageItem.getAttachment().orNull());
    }

    private void setDetailsFromAttachment (Attachment attachment)
    {
        integrationId.set(attachment.getIntegrationId().orNull());
        _attachmentId = attachment.getId().orNull();
        title.set(attachment.getTitle().orNull());
        description.set(attachment.getDescription().orNull());
        setViewDetails(attachment.getViews());
        // Appends to the observable list, so bound views see the new buttons. This runs only once,
        // from the constructor.
        attachmentButtons.addAll(attachment.getButtons());
    }

    private void setViewDetails (Map<AttachmentView.ViewType, AttachmentView> views)
    {
        // WelriRa takes priority; when both views exist the image URL is never set.
        if (views.containsKey(AttachmentView.ViewType.WELRIRA))
        {
            WelriRaAttachmentView welriraAttachmentView = (WelriRaAttachmentView) views.get(AttachmentView.ViewType.WELRIRA);
            String welriRaText = welriraAttachmentView.getWelriRaText();
            this.welriRaText.set(welriRaText);
        }
        else if (views.containsKey(AttachmentView.ViewType.IMAGE))
        {
            ImageAttachmentView imageAttachmentView = (ImageAttachmentView) views.get(AttachmentView.ViewType.IMAGE);
            Optional<String> sourceUrl = imageAttachmentView.getOriginalImage().getSourceUrl();
            // An image view with no source URL leaves imageUrl null.
            if (sourceUrl.isPresent())
            {
                imageUrl.set(sourceUrl.get());
            }
        }
    }

    /**
     * The argument is ignored; the tap goes straight to the handler. overflowButtonOnClick below
     * works the same way.
     */
    public void downloadButtonOnClick (Object obj)
    {
        bubbleAdjacentMenuButtonsHandler.onDownloadClick();
    }

    public void overflowButtonOnClick (View obj)
    {
        bubbleAdjacentMenuButtonsHandler.onOverflowButtonClick();
    }

    public boolean isFirstBubble ()
    {
        return _isFirstBubble;
    }

    public boolean isLastBubble ()
    {
        return _isLastBubble;
    }

    public AttachmentMessageItem getAttachmentMessageItem ()
    {
        return _attachmentMessageItem;
    }

    public void attachmentOnClick (Object object)
    {
        _attachmentClickListener.attachmentOnClick(_attachmentMessageItem);
    }

    /**
     * Returns a new listener for each button. The listener reads integrationId when clicked, and
     * sends it with the attachment id and sid captured at construction.
     */
    public View.OnClickListener onAttachmentButtonClick (final AttachmentButton attachmentButton)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                _messageButtonClickListener.onAttachmentButtonClick(attachmentButton, integrationId.get(), _attachmentId, _sid);
            }
        };
    }

    /**
     * Works like onAttachmentButtonClick, but forwards whichever button list the caller passes,
     * which need not be attachmentButtons.
     */
    public View.OnClickListener onMoreButtonClick (final List<AttachmentButton> attachmentButtons)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                _messageButtonClickListener.onMoreButtonClickForAttachmentButtons(attachmentButtons, integrationId.get(), _attachmentId, _sid);
            }
        };
    }

    /**
     * Receives the whole message item when the attachment body is tapped.
     */
    public interface AttachmentClickListener
    {
        void attachmentOnClick(AttachmentMessageItem attachmentMessageItem);
    }
}
