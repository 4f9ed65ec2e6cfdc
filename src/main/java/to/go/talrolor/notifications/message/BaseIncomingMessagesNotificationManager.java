/*
 * Keeps the incoming-message notification in step with an in-memory state of unseen conversations
 * (_state) and two persisted timestamps (_store), and pushes the resulting conversation set to
 * _notifier. Public actions such as clearing notifications or opening and closing a chat wrap
 * their work in runnables submitted to the shared notification executor. Incoming and deletion
 * messages update the state and then call updateNotification. updateNotification compares the
 * newest unseen message timestamp with the stored latest-shown timestamp to choose the flag passed
 * to the notifier, then raises that stored value. Avatars load through Glide. For a new
 * conversation the code blocks up to one second, and if time runs out it falls back to an
 * asynchronous refresh that redraws through updateNotificationSilently.
 */
package to.go.talrolor.notifications.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.notifications.AppNotifier;
import to.go.talrolor.utils.Defaults;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.DisplayStrings;
import to.talk.exception.LogOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

abstract class BaseIncomingMessagesNotificationManager {

  private static final Logger _logger = LoggerFactory.getTrimmer(BaseIncomingMessagesNotificationManager.class, "notifications");
  /**
   * Bounds how long fetchAvatarAndWait blocks the thread handling a new conversation; after this,
   * the same fetch continues asynchronously.
   */
  private static final int FETCH_AVATAR_MAX_WAIT_IN_MILLIS = 1000; // 1 second

  /**
   * Package-visible so code in this package can read the state directly; entries here are what the
   * notifier renders.
   */
  final IncomingMessagesNotificationState  _state;
  final IncomingMessageNotificationManagerStore _store;
  /**
   * Taken from AppNotifier's static executor, so scheduled runnables and asynchronous avatar
   * results all run on that shared executor.
   */
  final ExecutorService _executor;
  protected final Context _context;
  private final IncomingMessagesNotifier _notifier;
  private final TeamProfileService _teamProfileService;

  protected BaseIncomingMessagesNotificationManager(
      Context context,
      IncomingMessagesNotificationState state,
      IncomingMessageNotificationManagerStore store,
      TeamProfileService teamProfileService,
      IncomingMessagesNotifier notifier) {

    _state = state;
    _store = store;
    _notifier = notifier;
    _executor = AppNotifier.getNotificationExecutorService();
    _teamProfileService = teamProfileService;
    _context = context;
  }

  public void clearAllNotifications() {
    scheduleForImmediateExecution(new LogOnExceptionRunnable() {
      @Override
      public void onRun() {
        _logger.info("Clearing all notifications.");
        // Arguments are crossed on purpose: seen becomes max(seen, latestShown) and latestShown
        // becomes max(latestShown, old seen). Since both updates only raise values, both end at
        // the larger one, e.g. seen 100 and latestShown 250 both end at 250.
        _store.updateSeenAndLatestShownTimestampInStore(_store.getLatestShownTimestampFromStore(),
            BaseIncomingMessagesNotificationManager.this._store.getSeenTimestampFromStore());
        _state.clearAllNotifications();
        updateNotification();
      }
    });
  }

  public void clearNotificationsForJid(final Jid jid) {
    scheduleForImmediateExecution(new LogOnExceptionRunnable() {
      @Override
      public void onRun() {
        _logger.info("Clearing all notifications for jid {}", jid);
        _store.updateSeenAndLatestShownTimestampInStore(_store.getLatestShownTimestampFromStore(),
            BaseIncomingMessagesNotificationManager.this._store.getSeenTimestampFromStore());
        _state.clearNotificationsForJid(jid);
        updateNotification();
      }
    });
  }

  /**
   * Runs on the caller's thread, not the executor, and each stored value is only raised if the
   * timestamp is larger.
   */
  public void updateTimestamps(long timestamp) {
    _store.updateSeenAndLatestShownTimestampInStore(timestamp, timestamp);
  }

  /**
   * Counts conversation entries returned by the state, not individual messages. It reads the state
   * on the caller's thread.
   */
  public int getUnreadConversationsCount() {
    return _state.getUnseenMessages().size();
  }

  public void chatOpenedFor(final Jid jid) {
    scheduleForImmediateExecution(new LogOnExceptionRunnable() {
      @Override
      public void onRun() {
        // Marking the chat open first makes handleIncomingMessage skip further messages for it,
        // and clearState then drops its pending entries.
        _state.chatOpenedFor(jid);
        clearState(jid);
      }
    });

  }

  public void chatClosedFor(final Jid jid) {
    scheduleForImmediateExecution(new LogOnExceptionRunnable() {
      @Override
      public void onRun() {
        _state.chatClosedFor(jid);
      }
    });
  }

  void clearNotificationsBefore(final long timestamp) {
    scheduleForImmediateExecution(new LogOnExceptionRunnable() {
      @Override
      public void onRun() {
        // Raising both stored timestamps first makes handleIncomingMessage reject any
        // later-arriving message older than this timestamp.
        _logger.info("Clearing notifications before: {}", timestamp);
        _store.updateSeenAndLatestShownTimestampInStore(timestamp, timestamp);
        _state.removeAllMessageBefore(timestamp);
        updateNotification();
      }
    });
  }

  /**
   * Example: newest unseen message 500, stored latest-shown 400, so the notifier gets false and
   * the store becomes 500. Calling again with the same state compares 500 > 500, which fails, so
   * it passes true. With no unseen messages the left side is -1, which takes the true branch.
   */
  private void updateNotification() {
    long lastMessageTimestampInState = getLastMessageTimestampInState();
    long latestShownTimestampFromStore = _store.getLatestShownTimestampFromStore();
    _logger.debug("Inside updateNotification: {}  {}", lastMessageTimestampInState, latestShownTimestampFromStore);
    if (lastMessageTimestampInState > latestShownTimestampFromStore) {
      _notifier.updateNotification(_state.getUnseenMessages(), false, shouldMaskNotification());
      _store.updateLatestShownTimestampInStore(lastMessageTimestampInState);
    } else {
      _notifier.updateNotification(_state.getUnseenMessages(), true, shouldMaskNotification());
    }
    _state.markAllConversationsAsNotified();
  }

  /**
   * Masking applies only when the team has IP whitelisting enabled and masking was requested
   * through setShouldMaskNotification.
   */
  private boolean shouldMaskNotification() {
    return _teamProfileService.isIpWhitelistingEnabled() && _state.isMessageMaskingRequested();
  }

  boolean isIPWhitelistingEnabled() {
    return _teamProfileService.isIpWhitelistingEnabled();
  }

  void clearState(Jid jid) {
    // Does nothing for a conversation without an entry, avoiding a redraw when an opened chat had
    // no pending notification.
    if (_state.containsJid(jid)) {
      _state.clearNotificationsForJid(jid);
      updateNotificationSilently();
    }
  }

  /**
   * Always passes true, yet still raises the stored latest-shown timestamp, so a later
   * updateNotification will not treat these same messages as newer.
   */
  void updateNotificationSilently() {
    _notifier.updateNotification(_state.getUnseenMessages(), true, shouldMaskNotification());
    _store.updateLatestShownTimestampInStore(getLastMessageTimestampInState());
    _state.markAllConversationsAsNotified();
  }

  protected void setShouldMaskNotification(boolean shouldMask) {
    _state.setRequestMessageMasking(shouldMask);
  }

  /**
   * Checks run in order: a Twilio invitation in an individual chat is dropped, then messages older
   * than the stored latest-shown timestamp are ignored, then messages for an open chat are
   * ignored. Unlike the public actions, this method does not submit itself to the executor.
   */
  void handleIncomingMessage(NotificationMessage message) {
    if (message.getConversationJid().getJidType() == Jid.JidType.INDIVIDUAL
        && message.isTwilioInvitiationMessage()) {
      _logger.debug("Ignoring twilio notification message: {}", message.getMessageId().getSid());
      return;
    }
    long latestShownTimestampFromStore = _store.getLatestShownTimestampFromStore();
    // Uses >=, so a message whose timestamp equals the stored latest-shown value is still
    // processed.
    if (message.getTimestamp() >= latestShownTimestampFromStore) {
      if (!_state.isChatOpened(message.getConversationJid())) {
        boolean shouldUpdate = updateStateOnIncomingMessage(message);
        if (shouldUpdate) {
          updateNotification();
        }
      }
    } else {
      _logger.debug("Incoming message: {} is older than the latest shown timestamp: {} from store, ignoring", message, latestShownTimestampFromStore);
    }
  }

  /**
   * Unlike incoming messages, deletions are applied without timestamp or open-chat checks.
   */
  void handleDeletionMessage(Jid conversationJid, List<String> deletedMessageIds) {
    boolean shouldUpdate = updateStateOnDeletionMessages(conversationJid, deletedMessageIds);
    if (shouldUpdate) {
      updateNotification();
    }
  }

  /**
   * Starts an asynchronous fetch only when the state has no avatar for the conversation and still
   * holds its info; the stored avatar URL may be null, which ends in a failed future.
   */
  void refetchAvatarIfNotPresent(Jid jid) {
    if (!_state.hasAvatarForJid(jid)) {
      Optional<IncomingMessagesNotificationState.ConversationInfo> optional = _state.retrieveConversationInfo(jid);
      if (optional.isPresent()) {
        String url = optional.get().getConversationEndpointAvatarUrl();
        fetchAvatarAndUpdateNotification(jid, url);
      }
    }
  }

  void fetchAvatarAndUpdateNotification(Jid jid, String avatarUrl) {
    Future<Bitmap> future = fetchAvatar(jid, avatarUrl);
    updateNotificationWhenAvatarIsFetched(jid, avatarUrl, future);
  }

  @SuppressLint("CheckResult")
  private void updateNotificationWhenAvatarIsFetched(final Jid jid,
                                                     final String avatarUrl,
                                                     Future<Bitmap> future) {
    // Single.fromFuture waits on the future on an io thread, and the result is delivered on
    // _executor so the state is changed on the same executor as the scheduled runnables. Failures
    // reach the empty error consumer and leave the state unchanged.
    Single.fromFuture(future)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.from(_executor))
        .subscribe((icon) -> {
          // The notification is redrawn only when updateAvatarIfUrlMatches returns true.
          if (_state.updateAvatarIfUrlMatches(jid, avatarUrl, icon)) {
            updateNotificationSilently();
          }
        }, (throwable) -> {});
  }

  /**
   * Blocks for up to FETCH_AVATAR_MAX_WAIT_IN_MILLIS. A null URL yields an already-failed future,
   * so get throws ExecutionException and only a warning is logged.
   */
  private void fetchAvatarAndWait(Jid jid, String avatarUrl) {
    Future<Bitmap> future = fetchAvatar(jid, avatarUrl);
    try {
      Bitmap result = future.get(FETCH_AVATAR_MAX_WAIT_IN_MILLIS, TimeUnit.MILLISECONDS);
      _state.updateAvatarIfUrlMatches(jid, avatarUrl, result);
    } catch (InterruptedException | ExecutionException e) {
      _logger.warn("unable to get result from avatar future for jid: {}", jid);
    } catch (TimeoutException e) {
      _logger.warn("unable to fetch avatar in time for jid: {}", jid);
      // The same future is passed on, so the download already in progress is reused rather than
      // started again.
      updateNotificationWhenAvatarIsFetched(jid, avatarUrl, future);
    } catch(NullPointerException e) {
      _logger.warn("unable to fetch avatar for jid: {} message: {}", jid, e.getMessage());
    }
  }

  /**
   * Requests a square bitmap whose side is the platform's notification large-icon width.
   * getDimension returns pixels as a float, truncated here by the cast.
   */
  private Future<Bitmap> fetchAvatar(final Jid jid, final String avatarUrl) {
    if (avatarUrl == null) {
      return Futures.immediateFailedFuture(new NullPointerException("Avatar url is null"));
    }
    final Uri uri = Uri.parse(avatarUrl);
    int width = (int)_context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
    return GlideApp.with(_context)
        .asBitmap()
        .load(uri)
        .listener(new RequestListener<Bitmap>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            _logger.warn("could not retrieve avatar for jid: {}, avatarUrl: {}", jid, avatarUrl, e);
            // Returning false lets Glide continue its normal handling, so the returned future is
            // still completed with the failure.
            return false;
          }

          @Override
          public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            _logger.info("fetched avatar for {}, url: {}", jid, avatarUrl);
            // Returning false lets the bitmap reach the future returned by submit.
            return false;
          }
        })
        .submit(width, width);
  }

  protected boolean updateStateOnIncomingMessage(NotificationMessage message) {
    Jid conversationJid = message.getConversationJid();
    boolean shouldUpdate;
    // For a known conversation, updateEntry decides whether a redraw is needed. A new conversation
    // always reports true after its entry is created.
    if (_state.containsJid(conversationJid)) {
      shouldUpdate = _state.updateEntry(message);
      refetchAvatarIfNotPresent(conversationJid);
    } else {
      String name = message.getConversationName();
      String avatarUrl = message.getConversationAvatarUrl();
      // Group conversations get only a fallback name, and their avatar URL is left as received
      // even if null. Individual chats get both a fallback avatar URI and a fallback name.
      if (message.shouldShowAsGroupMessage()) {
        name = getDefaultIfNullOrEmpty(name, DisplayStrings.getUnknownGroupName(_context));
      } else {
        avatarUrl = getDefaultIfNullOrEmpty(avatarUrl, Defaults.getContactAvatarUri());
        name = getDefaultIfNullOrEmpty(name, DisplayStrings.getUnknownContactName(_context));
      }
      message.setConversationName(name);
      message.setConversationAvatarUrl(avatarUrl);
      // The name and avatar are written into the message before createEntry, so the entry is built
      // from the defaulted values.
      _state.createEntry(message, getGroupMemberString(message));
      fetchAvatarAndWait(conversationJid, avatarUrl);
      shouldUpdate = true;
    }
    return shouldUpdate;
  }

  private String getDefaultIfNullOrEmpty(String msg, String def) {
    // Both null and "" fall back to the default.
    return !Strings.isNullOrEmpty(msg) ? msg : def;
  }

  private String getGroupMemberString(NotificationMessage message) {
    // Stays null when the message carries no member count, and that null is passed to createEntry.
    String groupMemberString = null;
    Optional<Integer> membersCount = message.getGroupMemberCount();
    if (membersCount.isPresent()) {
      groupMemberString = DisplayStrings.getGroupMemberString(membersCount.get(), _context);
    }
    return groupMemberString;
  }

  private boolean updateStateOnDeletionMessages(Jid jid, List<String> deletedMessages) {

    boolean stateUpdated = false;
    // A deletion for a conversation with no entry reports false, so no redraw follows.
    if (_state.containsJid(jid)) {
      stateUpdated = _state.updateDeletionEntry(jid, deletedMessages);
    }
    _logger.debug("stateUpdated: {} ; last message timestamp in state after updating notifications: {}",
      stateUpdated, getLastMessageTimestampInState());
    return stateUpdated;
  }

  private long getLastMessageTimestampInState() {
    // Latest unseen message timestamp across all conversations, -1 if none
    long lastMessageTimestamp = -1L;
    // Takes last() of each conversation's unseen messages as its newest, e.g. conversations whose
    // last messages are at 300 and 700 give 700.
    for (IncomingMessagesNotificationState.ConversationInfo conversationInfo : _state.getUnseenMessages()) {
      if (!conversationInfo.getUnseenMessages().isEmpty()) {
        lastMessageTimestamp = Math.max(lastMessageTimestamp, conversationInfo.getUnseenMessages().last().getTimestamp());
      }
    }

    _logger.debug("last message timestamp in state : {}", lastMessageTimestamp);
    return lastMessageTimestamp;
  }

  void scheduleForImmediateExecution(LogOnExceptionRunnable runnable) {
    // The Future returned by submit is not kept, so callers cannot wait on or cancel the work.
    _executor.submit(runnable);
  }
}
