/*
 * Turns live chat traffic into message notifications. Once the stream authenticates, directed
 * messages, receipts and deletions from the messaging client are handled on _executor; they are
 * detached again after an authentication error. Each message passes a filter chain before
 * NotificationMessageBuilder converts it and it goes to the base class's handleIncomingMessage.
 * The chain checks do-not-disturb, the group's notify-on setting, loud group changes, direction
 * and the stored seen timestamp. The override of updateStateOnIncomingMessage fills in
 * conversation names and avatars. Contact and group events refresh or clear per-conversation
 * state, and group events also keep _notificationPref in step, which the filter reads.
 */
package to.go.talrolor.notifications.message;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.mention.Mention;

import to.go.melberio.StreamService;
import to.go.talrolor.dnd.DndService;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.DisplayStrings;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.LogOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;
import to.talk.utils.event.LogOnExceptionThreadedEventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class LiveMessageNotificationManager extends BaseIncomingMessagesNotificationManager {
  private static final Logger _logger = LoggerFactory.getTrimmer(LiveMessageNotificationManager.class, "notifications");

  /**
   * Holds only groups whose setting is not ALL_MESSAGES. A group with no entry is treated as
   * ALL_MESSAGES. A group that is switched back to ALL_MESSAGES has its entry removed.
   */
  private final Map<Jid, NotifyOn> _notificationPref = new HashMap<>();
  private final Producer<ContactsService> _contactsService;
  private final Producer<GroupService> _groupService;
  private final DndService _dndService;
  private final StreamService _streamService;
  private final NotificationMessageBuilder _notificationMessageBuilder;

  /**
   * Registered with the messaging client only while the stream is authenticated. Each directed
   * message goes through the addIncomingMessage filter chain on _executor.
   */
  private final EventHandler<Message> _messageListener = new LogOnExceptionThreadedEventHandler<Message>(_executor) {
    @Override
    public void handleOnExecutor(Message message) {
      setShouldMaskNotification(false);
      addIncomingMessage(message);
    }
  };

  /**
   * Receipts reach this handler, but only my own READ receipts change state; see
   * updateStateOnIncomingReceipt.
   */
  private final EventHandler<IApolloChatReceiptMessage> _receiptListener = new LogOnExceptionThreadedEventHandler<IApolloChatReceiptMessage>(_executor) {
    @Override
    public void handleOnExecutor(IApolloChatReceiptMessage receipt) {
      setShouldMaskNotification(false);
      updateStateOnIncomingReceipt(receipt);
    }
  };

  /**
   * Hands the conversation jid and the deleted sids of each deletion to handleDeletionMessage, so
   * removed messages leave the notification state.
   */
  private final EventHandler<olympus.clients.apollo.message.contracts.json.DeletionMessage> _messageDeletionListener = new LogOnExceptionThreadedEventHandler<DeletionMessage>(_executor) {
    @Override
    protected void handleOnExecutor(DeletionMessage message) throws Exception {
      setShouldMaskNotification(false);
      handleDeletionMessage(message.getContactJid(), message.getDeletedSids());
    }
  };

  /**
   * Only the messaging-client subscription is set up synchronously. Contact and group
   * subscriptions wait until each producer delivers its service, so events fired before that point
   * never reach this manager.
   */
  LiveMessageNotificationManager(ApolloClient messagingClient,
                                 Context context,
                                 Producer<ContactsService> contactsService,
                                 Producer<GroupService> groupService,
                                 DndService dndService,
                                 IncomingMessagesNotificationState state,
                                 IncomingMessageNotificationManagerStore store,
                                 IncomingMessagesNotifier notifier,
                                 StreamService streamService,
                                 TeamProfileService teamProfileService,
                                 NotificationMessageBuilder notificationMessageBuilder) {
    super(context, state, store, teamProfileService, notifier);
    _contactsService = contactsService;
    _groupService = groupService;
    _dndService = dndService;
    _streamService = streamService;
    _notificationMessageBuilder = notificationMessageBuilder;

    contactsService.addCallback(new ProducerCallback<ContactsService>() {
      @Override
      public void onSuccess(ContactsService contactsService) {
        subscribeToContactsService(contactsService);
      }
    });

    groupService.addCallback(new ProducerCallback<GroupService>() {
      @Override
      public void onSuccess(GroupService groupService) {
        // Loading the preference map blocks on the groups list future, so it is scheduled rather
        // than run inside the producer callback. Until it completes, every group reads as
        // ALL_MESSAGES.
        scheduleForImmediateExecution(new LogOnExceptionRunnable() {
          @Override
          public void onRun() throws Exception {
            updateNotificationPrefMapFromGroupService(groupService);
          }
        });
        // Registered directly in the callback, independent of the scheduled map load above.
        subscribeToGroupsService(groupService);
      }
    });

    subscribeToMessagingClient(messagingClient);
  }

  /**
   * Enrichment happens only for a conversation the state does not hold yet. Later messages in the
   * same conversation rely on the info already kept in _state and on updates pushed through
   * updateContactInfoAndUpdateNotification.
   */
  @Override
  protected boolean updateStateOnIncomingMessage(NotificationMessage message) {
    Jid convoJid = message.getConversationJid();

    // Group-style messages show who sent them, so the sender's cached contact name and avatar are
    // attached first.
    if (message.shouldShowAsGroupMessage()) {
      updateSenderNameAndAvatar(message);
    }

    if (!_state.containsJid(convoJid)) {
      if (convoJid.getJidType().equals(Jid.JidType.INDIVIDUAL)) {
        // Only the cache result is used here. On a miss, the message keeps whatever conversation
        // name and avatar the builder gave it.
        Optional<ContactWithPresence> maybeContact = _contactsService.get().getCachedContactForJid(convoJid,
            ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
        if (maybeContact.isPresent()) {
          message.setConversationAvatarUrl(maybeContact.get().getAvatarUrl());
          message.setConversationName(maybeContact.get().getFullName());
        }
      } else if (convoJid.getJidType().equals(Jid.JidType.GROUP)) {
        final Optional<GroupDetails> cachedGroup = _groupService.get().getCachedGroupDetails(convoJid);
        if (cachedGroup.isPresent()) {
          GroupProfile details = cachedGroup.get().getProfile();
          message.setConversationName(details.getName());
          message.setConversationAvatarUrl(details.getAvatar());
          message.setGroupMemberCount(cachedGroup.get().getMemberCount());
        } else {
          // With no cached details, a fetch is started but its result is not used here, so this
          // message is passed on without a group name, avatar or member count.
          _groupService.get().getGroupDetails(convoJid);
        }
      }
    }

    return super.updateStateOnIncomingMessage(message);
  }

  /**
   * The name is trimmed through DisplayStrings before display. On a cache miss, the sender fields
   * are left unchanged.
   */
  private void updateSenderNameAndAvatar(NotificationMessage message) {
    Optional<ContactWithPresence> maybeContact = _contactsService.get().getCachedContactForJid(message.getSenderJid(),
        ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
    if (maybeContact.isPresent()) {
      message.setSenderName(DisplayStrings.getTrimmedName(maybeContact.get().getFullName(), _context));
      message.setSenderAvatarUrl(maybeContact.get().getAvatarUrl());
    }
  }

  /**
   * Each added or updated group is re-fetched and applied on _executor through updateGroup. A null
   * result is skipped and a failed fetch is only logged. Removed groups have their conversation
   * state cleared.
   */
  private void subscribeToGroupsService(final GroupService groupService) {
    groupService.addGroupsUpdatedHandler(new EventHandler<UpdateGroupsResult>() {
      @Override
      public void run(final UpdateGroupsResult result) {
        for (final Jid jid : result.getAddedOrUpdatedGroups()) {
          CrashOnExceptionFutures.addCallback(groupService.getGroupDetails(jid), new FutureCallback<GroupDetails>() {
            @Override
            public void onSuccess(GroupDetails details) {
              if (details != null) {
                updateGroup(details);
              }
            }

            @Override
            public void onFailure(Throwable t) {
              _logger.warn("Failed to fetch group details:{}", jid, t);
            }
          }, _executor);
        }
        // Removals are scheduled for immediate execution and do not wait for the added-group
        // fetches started above.
        scheduleForImmediateExecution(new LogOnExceptionRunnable() {
          @Override
          public void onRun() throws Exception {
            for (UpdateGroupsResult.RemovedGroup jid : result.getRemovedGroups()) {
              clearState(jid.getJid());
            }
          }
        });
      }
    });
    // Group-update messages of VISIBLE type go through the same filter chain as chat messages,
    // where a non-null group change attribute must be loud to produce a notification.
    groupService.addGroupUpdateNotificationMessageHandler(new LogOnExceptionThreadedEventHandler<Message>(_executor) {
      @Override
      protected void handleOnExecutor(Message message) throws Exception {
        addIncomingMessage(message);
      }
    }, GroupService.GroupUpdateVisibilityType.VISIBLE);
  }

  /**
   * Added or updated contacts refresh the name and avatar of a matching conversation, and deleted
   * contacts drop their conversation state.
   */
  private void subscribeToContactsService(ContactsService contactsService) {
    contactsService
        .subscribeToContactsAddedOrUpdatedEvent(new LogOnExceptionThreadedEventHandler<List<ContactWithPresence>>(_executor) {
          @Override
          public void handleOnExecutor(List<ContactWithPresence> contacts) {
            for (Contact contact : contacts) {
              updateContactInfoAndUpdateNotification(contact.getJid(), contact.getFullName(), contact.getAvatarUrl());
            }
          }
        });

    contactsService.subscribeToContactsDeletedEvent(new LogOnExceptionThreadedEventHandler<List<Contact>>(_executor) {
      @Override
      protected void handleOnExecutor(List<Contact> contacts) throws Exception {
        for (Contact contact : contacts) {
          clearState(contact.getJid());
        }
      }
    });
  }

  /**
   * Listeners are attached on each authentication and removed on an authentication error, so
   * messages arriving in between do not reach addIncomingMessage. Both callbacks run on the
   * background pool executor.
   */
  private void subscribeToMessagingClient(final ApolloClient messagingClient) {
    _streamService.addAuthenticationListener(new StreamService.StreamServiceAuthListener() {
      @Override
      public void onAuthenticated() {
        messagingClient.addDirectedMessageListener(_messageListener);
        messagingClient.addReflectedReceiptListener(_receiptListener);
        messagingClient.addMessageDeletionListener(_messageDeletionListener);
      }

      @Override
      public void onAuthenticationError(Throwable error) {
        messagingClient.removeDirectedMessageListener(_messageListener);
        messagingClient.removeReflectedReceiptListener(_receiptListener);
        messagingClient.removeMessageDeletionListener(_messageDeletionListener);
      }
    }, ExecutorUtils.getBackgroundPoolExecutor());
  }

  /**
   * Every early return drops the message silently. Example: in a group set to MENTIONS, a message
   * that mentions only other users returns at the first check. In a group set to DIRECT_MENTION, a
   * self mention that carries a mention type also returns, because only an untyped self mention
   * counts as direct.
   */
  private void addIncomingMessage(final Message message) {
    if (_dndService.isDndEnabled()) {
      _logger.debug("not showing notification for {} as dnd is enabled", message.getMessageId());
      return;
    }
    final Jid remoteJid = message.getRemoteEndpointJid();
    if (remoteJid.getJidType() == Jid.JidType.GROUP) {
      if ((getNotificationPref(remoteJid) == NotifyOn.MENTIONS) && !hasSelfMention(message))
        return;

      if (getNotificationPref(remoteJid) == NotifyOn.DIRECT_MENTION && !hasSelfDirectMention(message))
        return;

      if (message.getGroupChangeAttribute() != null) {
        boolean hasLoudGroupChange = _groupService.get().hasLoudGroupChange(message.getGroupChangeAttribute(), remoteJid);
        if (!hasLoudGroupChange) {
          _logger.debug("No loud group change to show a notification");
          return;
        }
      }
    }

    if (message.getDirection() != Direction.SENT_BY_ME && message.getTime() > _store.getSeenTimestampFromStore()) {
      handleIncomingMessage(_notificationMessageBuilder.createFromMessage(message));
    }
  }

  /*
   * Return true when the message contains a mention that targets me
   */
  private static boolean hasSelfMention(Message message) {
    return message.getMentionAttribute() != null && message.getMentionAttribute().getSelfMentions().isPresent();
  }

  /**
   * A present self-mention list holding only typed mentions yields false, while the same message
   * still passes hasSelfMention.
   */
  private static boolean hasSelfDirectMention(Message message) {
    return message.getMentionAttribute() != null && message.getMentionAttribute().getSelfMentions().isPresent()
        && hasAtLeastOneDirectMention(message.getMentionAttribute().getSelfMentions().get());
  }

  /**
   * A mention with no type counts as direct. An empty list returns false.
   */
  private static boolean hasAtLeastOneDirectMention(List<Mention> mentions) {
    for (Mention mention : mentions) {
      if (!mention.getMentionType().isPresent())
        return true;
    }

    return false;
  }

  /**
   * Delivery receipts and receipts not sent by me are ignored. A READ receipt removes the
   * conversation's unseen messages up to the marked sid from _state, and the notification is
   * redrawn silently only when something was actually removed.
   */
  private void updateStateOnIncomingReceipt(IApolloChatReceiptMessage receipt) {
    if (!(receipt.getDirection() == Direction.SENT_BY_ME && receipt.getApolloReceiptType() == ApolloReceiptType.READ)) {
      return;
    }

    Jid conversationJid = receipt.getRemoteEndpointJid();
    String readUpToMarkedMessageSid = receipt.getMarkedMessageSid();

    if (_state.removeMessagesUpto(conversationJid, readUpToMarkedMessageSid)) {
      updateNotificationSilently();
    }
  }

  /**
   * Keeps the _notificationPref rule: a non-default setting is stored and ALL_MESSAGES removes the
   * entry. The group's profile name and avatar are then pushed into its conversation state.
   */
  private void updateGroup(GroupDetails groupDetails) {
    Jid jid = groupDetails.getGroupJid();

    if (groupDetails.getNotifyOn() != NotifyOn.ALL_MESSAGES) {
      updateNotificationPref(jid, groupDetails.getNotifyOn());
    } else {
      _notificationPref.remove(jid);
    }

    updateContactInfoAndUpdateNotification(jid, groupDetails.getProfile().getName(), groupDetails.getProfile().getAvatar());
  }

  /**
   * Nothing is redrawn unless _state reports that the conversation info changed. After the silent
   * redraw, the avatar at the new URL is fetched for a further update.
   */
  private void updateContactInfoAndUpdateNotification(Jid jid, String fullName, String avatarUrl) {
    if (_state.updateConversationInfo(jid, fullName, avatarUrl)) {
      updateNotificationSilently();
      fetchAvatarAndUpdateNotification(jid, avatarUrl);
    }
  }

  /**
   * Blocks on the groups list future, and a failure surfaces as an exception to the scheduled
   * runnable. It only adds entries and never removes one, so a group already at ALL_MESSAGES keeps
   * whatever entry the map holds.
   */
  private void updateNotificationPrefMapFromGroupService(GroupService groupService) throws ExecutionException,
      InterruptedException {
    List<GroupDetails> details = groupService.getGroupsList().get();

    for (GroupDetails group : details) {
      if (group.getNotifyOn() != NotifyOn.ALL_MESSAGES) {
        updateNotificationPref(group.getGroupJid(), group.getNotifyOn());
      }
    }
  }

  private void updateNotificationPref(Jid groupJid, NotifyOn notifyOn) {
    _logger.debug("Updating notification pref for group: {} to {}", groupJid.getBareJid(), notifyOn);
    _notificationPref.put(groupJid, notifyOn);
  }

  /**
   * A group without an entry reads as ALL_MESSAGES, which lets its messages past both preference
   * checks in addIncomingMessage.
   */
  private NotifyOn getNotificationPref(Jid groupJid) {
    if (_notificationPref.containsKey(groupJid)) {
      return _notificationPref.get(groupJid);
    }

    return NotifyOn.ALL_MESSAGES;
  }

}
