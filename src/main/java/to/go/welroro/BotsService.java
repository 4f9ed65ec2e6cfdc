/*
 * Keeps the bot contacts in sync with the server for the user's locale. The constructor opens a
 * key-value store, builds a filter for bot-refresh notifications and registers two listeners.
 * Incoming transport JSON goes through that filter, whose matches trigger refreshBots, and MeBot
 * detail changes are written straight into contacts. refreshBots asks for all bots since the
 * stored version, appends the MeBot entry and inserts the list into contacts. Only after that
 * insert succeeds does it save the server's version and the locale that was used.
 */
package to.go.welroro;

import EldaRel.Producer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;

import org.json.JSONObject;

import to.go.melberio.UserLocaleService;
import to.go.welroro.client.businessObjects.Bot;
import to.go.welroro.client.request.GetAllBotsRequest;
import to.go.welroro.client.response.GetAllBotsResponse;
import to.go.welroro.filter.RefreshBotNotificationMessage;
import to.go.welroro.store.BotsKVStore;
import to.go.zentarel.ContactsService;
import to.go.zentarel.store.UpdateContactsResult;
import to.go.dorsarex.TransportService;
import to.go.calbenex.client.IntegrationsClient;
import to.go.talbenor.TeamProfileService;
import to.talk.droid.json.util.JsonFilter;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class BotsService {
    private static final Logger _logger = LoggerFactory.getTrimmer(BotsService.class, "bots");

    /**
     * Keys in _kvStore for the locale and version of the last bot list that was inserted
     * successfully.
     */
    private static final String BOTS_LOCALE_KEY = "bots-locale";
    private static final String BOTS_VERSION_KEY = "bots-version";
    /**
     * Locale assumed for the cache when no locale has been saved.
     */
    private static final String EN_US = "en-US";

    private final BotsKVStore _kvStore;

    private final TeamProfileService _teamProfileService;
    private final IntegrationsClient _integrationsClient;
    private final UserLocaleService _userLocaleService;
    private final Producer<ContactsService> _contactsService;
    private final TransportService _transportService;

    private final RefreshBotNotificationFilter _incomingPacketFilter;

    private final MeBot _meBot;

    public BotsService(Context appContext, String storeNamePrefix,
                       TeamProfileService teamProfileService,
                       IntegrationsClient integrationsClient,
                       UserLocaleService userLocaleService,
                       TransportService transportService,
                       Producer<ContactsService> contactsService,
                       MeBot meBot) {

        _kvStore = new BotsKVStore(appContext, storeNamePrefix);

        _teamProfileService = teamProfileService;
        _integrationsClient = integrationsClient;
        _userLocaleService = userLocaleService;
        _contactsService = contactsService;

        _transportService = transportService;

        _incomingPacketFilter = getRefreshBotNotificationFilter();

        _meBot = meBot;

        // Listeners are attached last, once every field they read, including _meBot, has been
        // assigned.
        attachIncomingPacketListeners();
        attachMeBotListener();
    }

    private void attachMeBotListener() {
        _meBot.addDetailsChangedListener(new EventHandler<Bot>() {
            @Override
            public void run(Bot payload) {
                // Each MeBot detail change is pushed into contacts on its own, outside the
                // refreshBots cycle.
                _contactsService.get().insertOrUpdateBot(payload);
            }
        });
    }

    /**
     * Not cached: every call builds a new filter whose listener runs refreshBots for each matching
     * notification.
     */
    public RefreshBotNotificationFilter getRefreshBotNotificationFilter() {
        JsonFilter.Listener<RefreshBotNotificationMessage> listener = new JsonFilter.Listener<RefreshBotNotificationMessage>() {
            @Override
            public void onStanzaReceived(RefreshBotNotificationMessage payload) {
                refreshBots();
            }
        };
        return new RefreshBotNotificationFilter(listener);
    }

    private void attachIncomingPacketListeners() {
        TransportService.IJsonListener listener = new TransportService.IJsonListener() {
            @Override
            public void onJsonReceived(JSONObject json, DoorEnvelopeType envelopeType) {
                _incomingPacketFilter.onIncomingJson(json);
            }
        };
        _transportService.addJsonListener(listener, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    public void refreshBots() {
        // Locale and version are read before the request, so the locale saved later matches the
        // one that was asked for. For example, with current locale de-DE and cached en-US, version
        // is 0, and on success de-DE is stored with the server's version.
        final String currentLocale = _userLocaleService.getCurrentLocale();
        final long version = getBotsVersion();

        GetAllBotsRequest request = new GetAllBotsRequest(_teamProfileService.getAuthToken(), _teamProfileService.getGuid(),
                version, currentLocale);
        CrashOnExceptionFutures.addCallback(_integrationsClient.makeRequest(request), new CrashOnExceptionCallback<GetAllBotsResponse>() {

            // HTTP 304 Not Modified. failure treats it as a no-change reply and only logs it.
            private static final int STATUS_NOT_MODIFIED = 304;

            @Override
            public void success(GetAllBotsResponse result) {
                _logger.debug("Get all bots response for version {} : {}", version, result);
                List<Bot> botsList = result.getBotsList();
                // The MeBot entry is added to the server list on every refresh before insertion.
                insertBotsIntoStore(result, getUpdatedBotList(botsList));
            }

            private void insertBotsIntoStore(final GetAllBotsResponse response, List<Bot> botsList) {
                CrashOnExceptionFutures.addCallback(_contactsService.get().insertBots(botsList), new CrashOnExceptionCallback<UpdateContactsResult>() {
                    @Override
                    public void success(UpdateContactsResult result) {
                        _logger.info("Bots successfully updated in contacts store");
                        // Version and locale are saved only here, after the insert succeeds. If
                        // the insert fails they stay unchanged, so the next refresh sends the same
                        // version again.
                        updateBotsVersionAndLocale(response.getVersion(), currentLocale);
                    }

                    @Override
                    public void failure(Throwable t) {
                        _logger.info("Bots were not updated in the store");
                    }
                });
            }

            @Override
            public void failure(Throwable t) {
                if (t instanceof ProteusCallFailedException && ((ProteusCallFailedException) t).getHttpStatus() == STATUS_NOT_MODIFIED) {
                    //Bots version was not changed at the server for this locale
                    _logger.debug("No new bots fetched from server");
                } else {
                    _logger.debug("Request failed for updating bots", t);
                }
            }
        });
    }

    /**
     * Copies the server list into a new list and appends the MeBot details last, leaving the
     * response's own list untouched. For example, three server bots give four entries.
     */
    private List<Bot> getUpdatedBotList(List<Bot> botsList) {
        ArrayList<Bot> resultList = new ArrayList<>();
        resultList.addAll(botsList);
        resultList.add(_meBot.getMeBotDetails());
        return resultList;
    }

    private long getBotsVersion() {
        // The comparison ignores case, so en-us and en-US count as the same locale. With no saved
        // locale, the cache is treated as en-US.
        if (!_userLocaleService.getCurrentLocale().equalsIgnoreCase(getCachedLocale())) {
            //If the locale stored is not same as the current locale, fetch the bots for the new locale by passing version as 0.
            return 0;
        }
        return _kvStore.getLong(BOTS_VERSION_KEY);
    }

    private String getCachedLocale() {
        if (_kvStore.contains(BOTS_LOCALE_KEY)) {
            return _kvStore.getString(BOTS_LOCALE_KEY);
        } else {
            return EN_US;
        }
    }

    /**
     * Called only from the insert-success path, so the pair describes the last bot list inserted
     * into contacts.
     */
    private void updateBotsVersionAndLocale(long newVersion, String newLocale) {
        _kvStore.putLong(BOTS_VERSION_KEY, newVersion);
        _kvStore.putString(BOTS_LOCALE_KEY, newLocale);
    }
}
