/*
 * Shows every image in one chat's history in a full-screen pager, opened at the image the user
 * tapped. onCreate reads the chat jid and message id from intent extras, builds the toolbar and an
 * empty pager adapter, injects services, and then loads all image and attachment messages
 * asynchronously. The loaded messages are flattened into one ImageViewerDetails per qualifying
 * image attachment, and the pager is positioned at the first entry of the tapped message. Page
 * changes update the custom action bar title with a position counter and the footer with sender
 * and time; share and forward act on the adapter's current image.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.common.base.Optional;

import io.reactivex.observers.DisposableSingleObserver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.lorbelix.HistoryService;
import to.go.ui.chatpane.viewModels.ImageMessageDetails;
import to.go.ui.chatpane.viewModels.ImageViewerDetails;
import to.go.ui.newchat.ForwardActivity;
import to.go.ui.newchat.ForwardAttributes;
import to.go.ui.newchat.ForwardPayload;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.ShareUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ChatPaneImagePreviewActivity extends ImagePreviewActivity
{
  private static final Logger _logger = LoggerFactory.getTrimmer(ChatPaneImagePreviewActivity.class, "chatpane");
  /**
   * Intent extra keys: the jid travels as a string and the message id as a Parcelable.
   */
  public static final String ARGS_JID = "jid";
  public static final String ARGS_MESSAGE_ID = "message_id";

  private ImagePreviewActionBar _actionBar;
  private View _imageDetailsView;
  private ImagePreviewPagerAdapter _adapter;
  private Jid _jid;
  private MessageId _messageId;

  /**
   * Filled by the team component inject call in onCreate; each use calls get() to obtain the
   * service.
   */
  @Inject
  Producer<HistoryService> historyService;

  @Inject
  Producer<ContactsService> contactsService;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The action bar must exist before initViews, which installs it as the toolbar's custom view.
    _actionBar = new ImagePreviewActionBar(this);
    _actionBar.setActivity(this);

    initViews();
    // Injection must precede getHistoryImageMessages, which dereferences historyService; the pager
    // listener's use of contactsService also happens only after this point.
    GotoApp.getTeamComponent().inject(this);

    // Precondition: the launching intent carries both extras, otherwise the reads below fail.
    Bundle bundle = getIntent().getExtras();
    String jidStr = bundle.getString(ARGS_JID);
    _jid = Jid.getJid(jidStr);

    _messageId = bundle.getParcelable(ARGS_MESSAGE_ID);

    _logger.info("opened image for chat pane image preview activity for message id : {} for chat jid : {}",_messageId, _jid);
    getHistoryImageMessages();
  }

  /**
   * Does nothing when the adapter has no current image source, for example before history has
   * loaded.
   */
  public void handleShare(View view)
  {
    FileSourceDetails imageSourceDetails = _adapter.getCurrentImageSource();
    if (imageSourceDetails != null) {
      ShareUtils.handleShare(imageSourceDetails, this, true);
    }
  }

  /**
   * Forwards the current image's stored forward attributes, labelled as an image payload, through
   * the "arg-forward-payload" extra.
   */
  public void handleForward(View view) {
    Intent intent = new Intent(this, ForwardActivity.class);
    ForwardPayload forwardPayload = ForwardPayload.createFrom("image", _adapter.getCurrentImageFwdAttributes());

    intent.putExtra("arg-forward-payload", forwardPayload);
    startActivity(intent);
  }

  @Override
  protected void hideViewsOnClick()
  {
    // INVISIBLE rather than GONE keeps the details area's space, so the layout does not shift when
    // it is toggled.
    _imageDetailsView.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void showViewsOnClick()
  {
    _imageDetailsView.setVisibility(View.VISIBLE);
  }


  /**
   * The order of the returned messages, and of the attachments within each, becomes the pager
   * order.
   */
  private void getHistoryImageMessages() {
    observeOnMainThread(historyService.get().getAllImageAndAttachmentMessages(_jid),
        new DisposableSingleObserver<List<Message>>()
        {
          @Override
          public void onSuccess(List<Message> messages)
          {

            List<ImageViewerDetails> imageDetails = new ArrayList<ImageViewerDetails>();
            for (Message message : messages) {
              List<ImageViewerDetails> imageDetailsFromMessage = getImagesFromMessage(message);
              imageDetails.addAll(imageDetailsFromMessage);
            }

            // An empty result means the tapped image cannot be shown either, so the user sees a
            // generic error and the activity closes.
            if (imageDetails.size() == 0) {
              showToast(R.string.generic_error_msg);
              _logger.error("Images list size is 0, finishing activity.");
              finish();
              return;
            }

            int index = findIndexOfCurrentMessage(imageDetails);
            _adapter.updateList(imageDetails, index);
          }

          @Override
          public void onError(Throwable e)
          {
            // Failure is only logged; the adapter keeps the empty list it was created with.
            _logger.error("Unable to load imageView messages from history : {}", e);
          }

          // A message without an attachments attribute contributes no entries and is logged.
          List<ImageViewerDetails> getImagesFromMessage(Message message)
          {

            List<ImageViewerDetails> imagesList = new ArrayList<>();
            if (message.getAttachmentsAttribute() != null) {
              imagesList.addAll(getImagesFromAttachmentMessage(message));
            } else {
              _logger.error("Found empty content sharing attribute in image message : {}", message);
            }
            return imagesList;
          }

          private ImageViewerDetails getImageViewerDetailsFromAttachment(Message message, Attachment attachment)
          {
            // Each entry carries original and thumbnail sources plus forward attributes built with
            // the message's sid, so share and forward can act on each image separately.
            return new ImageViewerDetails(ImageMessageDetails.getImageOriginalSourceDetails(attachment, message),
                ImageMessageDetails.getImageThumbnailSourceDetails(attachment, message),
                message.getMessageId(),
                getSenderJid(message),
                getSenderName(message),
                ForwardAttributes.createFromAttachment(attachment, message.getMessageId().getSid()),
                message.getTime(),
                ImageMessageDetails.isThumbnailPresent(attachment)
            );
          }

          private List<ImageViewerDetails> getImagesFromAttachmentMessage(Message message)
          {
            List<ImageViewerDetails> imagesList = new ArrayList<>();
            List<Attachment> attachments = message.getAttachmentsAttribute().getAttachments();
            for (Attachment attachment : attachments) {
              boolean isImageAttachment = isImageAttachment(attachment);
              if (isImageAttachment) {
                imagesList.add(getImageViewerDetailsFromAttachment(message, attachment));
              }
            }
            return imagesList;
          }


          // An attachment counts as an image only if it is not to be shown as a generic
          // attachment, has an image view, and has no sticker view, so stickers that also carry an
          // image view are excluded.
          boolean isImageAttachment(Attachment attachment)
          {
            final Map<AttachmentView.ViewType, AttachmentView> views = attachment.getViews();
            return ChatPaneItem.shouldNotShowAsAttachment(attachment) &&
                !views.containsKey(AttachmentView.ViewType.STICKER) &&
                views.containsKey(AttachmentView.ViewType.IMAGE);
          }

          // Returns the first entry of the tapped message, so a message with several images opens
          // at its first image. Example: message A with two images and message B with one; tapping
          // B gives index 2. If the message is not found, index 0 is used after logging.
          int findIndexOfCurrentMessage(List<ImageViewerDetails> imagesList)
          {
            for (int i = 0; i < imagesList.size(); i++) {
              ImageViewerDetails details = imagesList.get(i);
              if (_messageId.equals(details.getMessageId())) {
                return i;
              }
            }
            _logger.error("Unable to load the currently opened image from database messageId: {}, imagesListSize: {}",
                _messageId, imagesList.size());
            return 0;
          }
        });
  }

  protected void initViews()
  {
    Toolbar mToolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
    setSupportActionBar(mToolbar);
    initHeader(_actionBar);

    // Hides the single-file previewer and shows the pager and details area that this chat variant
    // uses.
    findViewById(R.id.previewer_view).setVisibility(View.GONE);
    _imageDetailsView = findViewById(R.id.image_details_view);
    _imageDetailsView.setVisibility(View.VISIBLE);

    ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
    pager.setVisibility(View.VISIBLE);
    // Starts empty; updateList fills it once history loads.
    _adapter = new ImagePreviewPagerAdapter(new ArrayList<ImageViewerDetails>(0), pager, getOnGestureListener(), new ImageAdapterListener()
    {
      @Override
      public void onImagePageSelected(int position, ImageViewerDetails imageViewerDetails, int pagerCount)
      {
        // position is zero-based, so page 0 of 3 passes 1 and 3 to the counter format string.
        updateHeader(String.format(getString(R.string.image_position_in_pager), position + 1, pagerCount));
        updateFooter(getSenderName(imageViewerDetails), imageViewerDetails.getMessageTimeStamp());
      }

      // Names captured at load time may be the unknown-contact placeholder. Those are retried
      // against the contact cache without triggering repopulation, and the placeholder stays if
      // the cache has no entry.
      private String getSenderName(ImageViewerDetails imageViewerDetails)
      {
        String senderName = imageViewerDetails.getSenderName();
        if (isNameNotPresent(imageViewerDetails.getSenderName())) {
          Optional<ContactWithPresence> contactOptional =
              contactsService.get().getCachedContactForJid(imageViewerDetails.getSenderJid(), ContactsService.CacheRepopulationStrategy.NONE);
          if (contactOptional.isPresent()) {
            senderName = contactOptional.get().getFullName();
          }
        }
        return senderName;
      }

      // Detects the placeholder by string equality with the localized unknown-contact name, so it
      // depends on the same string having been produced at load time.
      private boolean isNameNotPresent(String name) {
        return name.equals(DisplayStrings.getUnknownContactName(ChatPaneImagePreviewActivity.this.getActivity()));
      }

      private void updateHeader(String title)
      {
        _actionBar.setTitle(title);
      }

      private void updateFooter(String senderName, Date messageTimestamp)
      {
        TextView sender = (TextView) findViewById(R.id.sender_name);
        TextView timeStamp = (TextView) findViewById(R.id.message_timestamp);

        sender.setText(senderName);
        // Formats day, abbreviated month and year, then 12-hour time with an AM/PM marker, in the
        // device's default locale.
        DateFormat format = new SimpleDateFormat("dd MMM yyyy , hh:mm a");
        timeStamp.setText(format.format(messageTimestamp));
      }
    });
    pager.setAdapter(_adapter);
  }

  private void initHeader(ImagePreviewActionBar actionBar)
  {
    ActionBar supportActionBar = getSupportActionBar();
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    // Switches the bar to show the custom view, which carries its own home button wired by
    // ImagePreviewActionBar.setActivity.
    supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    supportActionBar.setCustomView(actionBar);
  }

  /**
   * Used while building the list. Messages the user sent show the localized "you"; others are
   * looked up in the contact cache with DB and network repopulation, falling back to the
   * unknown-contact placeholder that the pager listener later retries.
   */
  private String getSenderName(Message message)
  {
    if (message.getDirection() == Direction.SENT_BY_ME) {
      return DisplayStrings.getStringYou(this);
    }
    Jid senderJid = message.getRemoteEndpointJid();
    senderJid = getSenderJid(message);
    ContactsService contactsService = GotoApp.getTeamComponent().getContactsService().get();
    Optional<ContactWithPresence> optionalContact = contactsService.getCachedContactForJid(senderJid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
    if (optionalContact.isPresent()) {
      return optionalContact.get().getFullName();
    }
    return DisplayStrings.getUnknownContactName(this);
  }

  private Jid getSenderJid(Message message)
  {
    Jid senderJid = message.getRemoteEndpointJid();
    // In a group chat the remote endpoint is the group itself, so the actual sender comes from the
    // group attribute.
    if (senderJid.getJidType() == Jid.JidType.GROUP) {
      senderJid = message.getGroupAttribute().getSenderJid();
    }
    return senderJid;
  }

  /**
   * Called by the pager adapter on each page change with the zero-based position, the image shown
   * and the total page count.
   */
  public interface ImageAdapterListener
  {
    void onImagePageSelected(int position, ImageViewerDetails imageViewerDetails, int pagerCount);
  }

  /**
   * Minimal custom action bar holding a home button and a title; the activity sets the title for
   * each page.
   */
  public static class ImagePreviewActionBar extends FrameLayout
  {

    private TextView _title;

    public ImagePreviewActionBar(Context context)
    {
      this(context, null);
    }

    public ImagePreviewActionBar(Context context, AttributeSet attrs)
    {
      this(context, attrs, 0);
    }

    public ImagePreviewActionBar(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
      initView();
    }

    private void initView()
    {
      inflate(getContext(), R.layout.image_preview_action_bar, this);
      _title = (TextView) findViewById(R.id.image_preview_title);
    }

    /**
     * Until this is called the home button has no listener; the click delegates to the activity's
     * back handling.
     */
    public void setActivity(final Activity activity)
    {
      findViewById(R.id.chatpane_actionbar_home).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          activity.onBackPressed();
        }
      });
    }

    public void setTitle(String title)
    {
      _title.setText(title);
    }

  }
}
