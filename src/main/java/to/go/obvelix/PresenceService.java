/*
 * Keeps a local record of which contacts are online, in two ways: by fetching presence lists from
 * the server at most once per interval, and by marking a contact online whenever a chat state,
 * directed message or receipt arrives from them. fetchPresencesIfRequired reads the client-side
 * sync time from PresenceServiceStore and decides whether to fetch. It then sends a
 * FetchPresenceRequest carrying the last server timestamp, writes the returned presences through
 * ContactsService, and only then records both new timestamps. The constructor registers the Apollo
 * listeners, so every PresenceService built adds its own set.
 */
package to.go.obvelix;

import EldaRel.Producer;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;

import java.util.Arrays;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.ChatState;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatStateMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;

import to.go.zentarel.ContactsService;
import to.go.obvelix.client.request.FetchPresenceRequest;
import to.go.obvelix.client.response.FetchPresenceResponse;
import to.go.obvelix.client.response.Presence;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class PresenceService {
  private static final Logger _logger =
      LoggerFactory.getTrimmer(PresenceService.class, "presence");
  /**
   * 15 * 60 * 1000 = 900000 ms.
   */
  private static final long MIN_PRESENCE_SYNC_TIME_INTERVAL = 15 * 60 * 1000; // 15 mins in milli-second
  private final TeamProfileService _teamProfileService;
  private final OlympusRequestService _olympusRequestService;
  private final PresenceServiceStore _presenceServiceStore;
  private final String _appDomain;
  private final Producer<ContactsService> _contactsService;

  public PresenceService(
      OlympusRequestService olympusRequestService,
      TeamProfileService teamProfileService,
      ApolloClient apolloClient,
      PresenceServiceStore presenceServiceStore,
      Producer<ContactsService> contactsService,
      String appDomain) {
    _olympusRequestService = olympusRequestService;
    _teamProfileService = teamProfileService;
    _presenceServiceStore = presenceServiceStore;
    _appDomain = appDomain;
    _contactsService = contactsService;
    addListenersToApolloClient(apolloClient);
  }

  /**
   * Compares wall-clock time with the client timestamp saved after the last successful sync, so
   * the gate uses device time rather than server time.
   */
  public void fetchPresencesIfRequired() {
    long timeSinceLastSync =
        System.currentTimeMillis() - _presenceServiceStore.getLastSyncClientTimestamp();
    _logger.debug("Time since last presence sync: {}", timeSinceLastSync);
    // Strictly greater: a gap of 600000 ms (10 min) or exactly 900000 ms does not fetch, while
    // 900001 ms does.
    if (timeSinceLastSync > MIN_PRESENCE_SYNC_TIME_INTERVAL) {
      fetchPresences();
    }
  }

  private void fetchPresences() {
    // The stored server timestamp is sent so the server can answer relative to the previous sync;
    // the team id and guid come from the current team profile.
    FetchPresenceRequest request = new FetchPresenceRequest(_presenceServiceStore
        .getLastSyncServerTimestamp(), _teamProfileService.getTeamProfile().get().getTeamId(),
        _teamProfileService.getGuid(), _appDomain);
    CrashOnExceptionFutures.addCallback(_olympusRequestService.sendRequest(request),
        new FutureCallback<FetchPresenceResponse>() {

          @Override
          public void onSuccess(final FetchPresenceResponse fetchPresenceResponse) {
            // Presences are inserted first and the timestamps are saved only inside the inner
            // success callback, so a failed insert leaves both timestamps unchanged and a later
            // call retries from the same server timestamp.
            CrashOnExceptionFutures.addCallback(_contactsService.get()
                    .insertPresences(fetchPresenceResponse.getPresenceInfos()),
                new FutureCallback<Void>() {

                  @Override
                  public void onSuccess(Void aVoid) {
                    _logger.debug("Presence updated in store");
                    // The server-supplied timestamp is stored for the next request, and the local
                    // clock value is stored for the interval check.
                    _presenceServiceStore.storeLastSyncServerTimestamp(fetchPresenceResponse
                        .getTimestamp());
                    _presenceServiceStore
                        .storeLastSyncClientTimestamp(System.currentTimeMillis());
                  }

                  @Override
                  public void onFailure(Throwable throwable) {
                    _logger.warn("Presence were not updated in the store");
                  }
                });
          }

          @Override
          public void onFailure(Throwable throwable) {

          }
        });
  }

  /**
   * All three listeners accept only events whose direction is SENT_BY_OTHER, so the user's own
   * outgoing traffic never marks anyone online.
   */
  private void addListenersToApolloClient(final ApolloClient _apolloClient) {
    _apolloClient.addChatStateListener(new EventHandler<JsonChatStateMessage>() {
      @Override
      public void run(JsonChatStateMessage chatStateMessage) {
        _logger.debug("received chatstate:{}", chatStateMessage);
        // Only ACTIVE and COMPOSING count as activity; any other chat state from the remote side
        // is ignored.
        if (chatStateMessage.getDirection() == Direction.SENT_BY_OTHER &&
            Arrays.asList(ChatState.ACTIVE, ChatState.COMPOSING).
            contains(chatStateMessage.getChatState())) {
          markPresenceOnline(chatStateMessage.getRemoteEndpointJid());
        }
      }
    });

    _apolloClient.addDirectedMessageListener(new EventHandler<Message>() {
      @Override
      public void run(Message message) {
        _logger.debug("directed message received:{}", message);
        if (message.getDirection() == Direction.SENT_BY_OTHER) {
          markPresenceOnline(message.getRemoteEndpointJid());
        }
      }
    });

    _apolloClient.addDirectedReceiptListener(new EventHandler<IApolloChatReceiptMessage>() {
      @Override
      public void run(IApolloChatReceiptMessage apolloReceiptMessage) {
        _logger.debug("received receipt:{}", apolloReceiptMessage);
        if (apolloReceiptMessage.getDirection() == Direction.SENT_BY_OTHER) {
          markPresenceOnline(apolloReceiptMessage.getRemoteEndpointJid());
        }
      }
    });
  }

  /**
   * ContactsService is taken from the producer on each call, and nothing here waits on or checks
   * the outcome of insertPresence.
   */
  private void markPresenceOnline(Jid jid) {
    _logger.debug("Updating presence to online for, jid:{}", jid);
    _contactsService.get().insertPresence(jid, Presence.ONLINE);
  }

  /**
   * Holds the two sync timestamps under fixed keys in a key-value store named "PresenceStore",
   * scoped by the caller's prefix.
   */
  static class PresenceServiceStore extends BasicKVStore {
    private static final String STORE_NAME = "PresenceStore";
    private static final int KEY_VALUE_STORE_VERSION = 1;
    private static final String SERVER_TIMESTAMP_KEY = "serverTimestampKey";
    private static final String CLIENT_TIMESTAMP_KEY = "clientTimestampKey";

    public PresenceServiceStore(Context context, String storePrefix) {
      super(context, storePrefix, STORE_NAME, KEY_VALUE_STORE_VERSION);
    }

    /**
     * Any version change wipes the whole store, including both timestamps, after the base class
     * has done its own handling.
     */
    @Override public void onVersionUpdate(int oldVersion, int newVersion) {
      super.onVersionUpdate(oldVersion, newVersion);
      clearAll();
    }

    long getLastSyncServerTimestamp() {
      return getLong(SERVER_TIMESTAMP_KEY);
    }

    void storeLastSyncServerTimestamp(long lastSyncServerTimestamp) {
      putLong(SERVER_TIMESTAMP_KEY, lastSyncServerTimestamp);
    }

    long getLastSyncClientTimestamp() {
      return getLong(CLIENT_TIMESTAMP_KEY);
    }

    void storeLastSyncClientTimestamp(long lastSyncClientTimestamp) {
      putLong(CLIENT_TIMESTAMP_KEY, lastSyncClientTimestamp);
    }
  }
}
