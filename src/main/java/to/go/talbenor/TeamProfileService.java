/*
 * Fetches team profile, team info, team metadata and custom-field definitions through the
 * ZeusClient and saves most results in TeamProfileStore. Role, masking and feature questions are
 * then answered from those stored copies. Each request carries the account's auth token and the
 * user's Jid username. On success the new data is compared with the stored copy before it is
 * overwritten, raising events for mask values, a newer history-deletion epoch, a custom-field
 * version change, a field prompt, or a guest promoted to a full role. Team metadata is the only
 * result kept in memory alone.
 */
package to.go.talbenor;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;
import olympus.clients.zeus.api.request.GetFieldsInfo;
import olympus.clients.zeus.api.request.GetTeamInfoRequest;
import olympus.clients.zeus.api.request.GetTeamMetaDataRequest;
import olympus.clients.zeus.api.request.GetTeamProfileRequest;
import olympus.clients.zeus.api.response.FieldsInfo;
import olympus.clients.zeus.api.response.GuestInvite;
import olympus.clients.zeus.api.response.ProfilePreferences;
import olympus.clients.zeus.api.response.Role;
import olympus.clients.zeus.api.response.TeamInfo;
import olympus.clients.zeus.api.response.TeamMetaData;
import olympus.clients.zeus.api.response.TeamProfile;
import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class TeamProfileService {
    /**
     * Appended to the team's URL name in getFullTeamUrl to form the host.
     */
    private final static String TEAM_URL_DOMAIN = ".flock.com";

    private final Logger _logger = LoggerFactory.getTrimmer(TeamProfileService.class, "profile");

    /**
     * Events raised by the fetch paths below and reached through the add/remove methods; Boolean
     * payloads carry the new mask flag, Long payloads the deletion epoch or fields version.
     */
    private Event<Boolean> _emailMaskFetched = new Event<>("email-mask");
    private Event<Boolean> _phoneMaskFetched = new Event<>("phone-mask");
    private Event<Long> _lastHistoryDeletionTimestampUpdated = new Event<>("last-history-deletion-ts-updated");
    private Event<Void> _customFieldPrompt = new Event<>("custom-field-prompt");
    private Event<Void> _customFieldsUpdated = new Event<>("custom-field-updated");
    private Event<Long> _customFieldsVersionUpdated = new Event<>("custom-field-version-updated");
    private Event<Void> _guestToFullMemberUpdated = new Event<>("guest-to-full-member");

    /**
     * Written from the metadata callback and read by getTeamMetaData; volatile makes the new
     * reference visible across threads. It is never persisted, so it stays null until
     * fetchTeamMetaData succeeds in this process.
     */
    private volatile TeamMetaData _teamMetaData;

    private final Jid _userJid;
    private final String _appDomain;
    private final AccountService _accountService;
    private final ZeusClient _zeusClient;
    private final TeamProfileStore _teamProfileStore;

    public TeamProfileService(Context context, Jid userJid, String appDomain, String accountEpochNamespace, AccountService accountService, ZeusClient zeusClient) {
        _userJid = userJid;
        _appDomain = appDomain;
        _accountService = accountService;
        _zeusClient = zeusClient;
        _teamProfileStore = new TeamProfileStore(context, accountEpochNamespace);
    }

    public ListenableFuture<TeamProfile> fetchTeamProfile() {
        ListenableFuture<TeamProfile> teamProfileListenableFuture = _zeusClient.makeRequest(new GetTeamProfileRequest(getAuthToken(), getGuid()));
        // Success goes through setProfile, so the guest-promotion check compares against the
        // previously stored profile; the request future itself is returned to the caller.
        CrashOnExceptionFutures.addCallback(teamProfileListenableFuture, new FutureCallback<TeamProfile>() {
            @Override
            public void onSuccess(TeamProfile result) {
                setProfile(result);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        return teamProfileListenableFuture;
    }

    public void fetchTeamMetaData() {
        // Unlike the other fetches, this reads the token with Optional.get, so it requires a
        // signed-in account: Guava throws IllegalStateException on an absent token before any
        // request is built.
        GetTeamMetaDataRequest request =
                new GetTeamMetaDataRequest(getGuid(), _accountService.getAuthToken().get());
        ListenableFuture<TeamMetaData> metaDataFuture = _zeusClient.makeRequest(request);
        CrashOnExceptionFutures.addCallback(metaDataFuture, new FutureCallback<TeamMetaData>() {
            @Override
            public void onSuccess(TeamMetaData result) {
                _logger.debug("Team MetaData : {} ", result);
                // Replaces the in-memory metadata wholesale; on failure the previous value, or
                // null, stays.
                _teamMetaData = result;
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("fetch TeamMetaData request failure : ", t);
            }
        });
    }

    public ListenableFuture<String> getTeamInfoJson() {
        return _teamProfileStore.getTeamInfoJson();
    }

    public ListenableFuture<TeamInfo> fetchTeamInfo() {
        ListenableFuture<TeamInfo> teamInfoFuture =
                _zeusClient.makeRequest(new GetTeamInfoRequest(getGuid(), getAuthToken()));

        // Attached to the raw request future so the failure branch sees the request's own
        // exception; the transform below runs only on success.
        addTeamInfoAbsentReasonCallback(teamInfoFuture);

        // The returned future completes with the same TeamInfo only after handleTeamInfo has
        // raised its events and written the store, so a caller reading getTeamInfo afterwards sees
        // the new data.
        return CrashOnExceptionFutures.transform(teamInfoFuture, new Function<TeamInfo, TeamInfo>() {
            @Override
            public TeamInfo apply(TeamInfo input) {
                handleTeamInfo(input);
                return input;
            }
        });
    }

    private void addTeamInfoAbsentReasonCallback(ListenableFuture<TeamInfo> teamInfoFuture) {
        CrashOnExceptionFutures.addCallback(teamInfoFuture, new FutureCallback<TeamInfo>() {
            @Override
            public void onFailure(Throwable t) {
                _logger.debug("fetchTeamInfo failed with reason: " + t);
                // An unauthorized-IP rejection is the only failure that changes state: it records
                // IP whitelisting as enabled. A later successful setTeamInfo replaces this flag
                // with the server's value.
                if (t instanceof ProteusCallFailedException){
                    ProteusCallFailedException callFailedException = (ProteusCallFailedException) t;
                    if (callFailedException.isUnauthorizedIP()){
                        _teamProfileStore.setIsIPWhitelistingEnabled(true);
                    }
                }
            }

            @Override
            public void onSuccess(TeamInfo result) {
            }
        });
    }

    public ListenableFuture<String> getCustomFieldsInfoJson() {
        return _teamProfileStore.getCustomFieldsInfoJson();
    }

    public ListenableFuture<FieldsInfo> fetchTeamCustomFieldsInfo() {

        ListenableFuture<FieldsInfo> teamInfoFuture =
                _zeusClient.makeRequest(new GetFieldsInfo(getAuthToken(), getGuid()));

        return CrashOnExceptionFutures.transform(teamInfoFuture, new Function<FieldsInfo, FieldsInfo>() {
            @Override
            public FieldsInfo apply(FieldsInfo input) {
                // Must run before storeCustomFieldsInfo because it compares against the stored
                // version: stored 3 and received 4 fires the event with 4, received 3 fires
                // nothing, and with nothing stored it always fires.
                if(hasFieldsVersionChanged(input)) {
                    _logger.debug("Firing user custom fields updated event");
                    _customFieldsVersionUpdated.raiseEvent(input.getVersion());
                }

                // Stores the parsed object and raises the fields-updated event on every successful
                // fetch, whether or not the version changed.
                storeCustomFieldsInfo(input);
                if(input.isPrompt()) {
                    _logger.debug("Firing custom field prompt event");
                    _customFieldPrompt.raiseEvent(null);
                }

                // The raw response body is kept apart so getCustomFieldsInfoJson can return the
                // server's JSON as received.
                _teamProfileStore.setCustomFieldsInfoJson(input.getResponseBody());

                return input;
            }
        });
    }

    private boolean hasFieldsVersionChanged(FieldsInfo fieldsInfo) {
        Optional<FieldsInfo> teamCustomFieldsInfoOptional = getTeamCustomFieldsInfo();

        // No stored info counts as a change, so the first successful fetch always reports its
        // version.
        return !teamCustomFieldsInfoOptional.isPresent()
                || teamCustomFieldsInfoOptional.get().getVersion() != fieldsInfo.getVersion();
    }

    private void storeCustomFieldsInfo(FieldsInfo customFieldsInfo) {
        _teamProfileStore.setCustomFieldsInfo(customFieldsInfo);
        _customFieldsUpdated.raiseEvent(null);
    }

    public Optional<FieldsInfo> getTeamCustomFieldsInfo() {
        return _teamProfileStore.getCustomFieldsInfo();
    }

    private void handleTeamInfo(TeamInfo teamInfo) {
        // Both mask events fire on every successful fetch, even when the values did not change.
        _emailMaskFetched.raiseEvent(teamInfo.isEmailAddressMasked());
        _phoneMaskFetched.raiseEvent(teamInfo.isPhoneMasked());
        // Runs before setTeamInfo because setTeamInfo overwrites the stored deletion timestamp
        // with this same epoch; checking afterwards would compare the epoch with itself and never
        // fire.
        checkIfLastHistoryDeletionEpochUpdated(teamInfo);
        _teamProfileStore.setTeamInfo(teamInfo);
        _teamProfileStore.setTeamInfoJson(teamInfo.getResponseBody());
    }

    private void checkIfLastHistoryDeletionEpochUpdated(TeamInfo teamInfo) {
        // The store seeds this key with the time it was created or upgraded, so only epochs after
        // that point, or after the last saved epoch, can fire.
        long currentDeletionEpoch = _teamProfileStore.getLastHistoryDeletionTs();
        TeamInfo.Preferences.Epoch epoch = teamInfo.getPreferences().getLastHistoryDeletionEpoch().orNull();
        if (epoch == null)
            return;

        // Strictly greater only: stored 1000 and incoming 1500 raises 1500, while incoming 1000 or
        // 900 raises nothing.
        if (epoch.getValue() > currentDeletionEpoch) {
            _logger.debug("Firing lastHistoryDeletionTsUpdate event with value: {}", epoch.getValue());
            _lastHistoryDeletionTimestampUpdated.raiseEvent(epoch.getValue());
        }
    }

    public void addCustomFieldsVersionUpdatedListener(EventHandler<Long> eventHandler) {
        _customFieldsVersionUpdated.addEventHandler(eventHandler);
    }

    public void addGuestToFullMemberPromotion(EventHandler<Void> eventHandler) {
        _guestToFullMemberUpdated.addEventHandler(eventHandler);
    }

    /**
     * Calls the handler at once with the current stored mask state, false when no team info is
     * stored yet, and then registers it, so the caller has a value before any fetch completes.
     */
    public void addEmailMaskFetchedListener(EventHandler<Boolean> eventHandler) {
        Optional<TeamInfo> teamInfo = getTeamInfo();
        boolean isEmailMasked = teamInfo.isPresent() && teamInfo.get().isEmailAddressMasked();

        eventHandler.run(isEmailMasked);
        _emailMaskFetched.addEventHandler(eventHandler);
    }

    /**
     * Same call-then-register pattern as the email listener, using the phone mask.
     */
    public void addPhoneMaskFetchedListener(EventHandler<Boolean> eventHandler) {
        Optional<TeamInfo> teamInfo = getTeamInfo();
        boolean isPhoneMasked = teamInfo.isPresent() && teamInfo.get().isPhoneMasked();

        eventHandler.run(isPhoneMasked);
        _phoneMaskFetched.addEventHandler(eventHandler);
    }

    public void addCustomFieldPromptListener(EventHandler<Void> eventHandler) {
        _customFieldPrompt.addEventHandler(eventHandler);
    }

    public void removeCustomFieldPromptListener(EventHandler<Void> eventHandler) {
        _customFieldPrompt.removeEventHandler(eventHandler);
    }

    public void addCustomFieldsUpdatedHandler(EventHandler<Void> eventHandler) {
        // Runs once immediately with a null payload, then again each time a fetch stores custom
        // fields.
        eventHandler.run(null);
        _customFieldsUpdated.addEventHandler(eventHandler);
    }

    public void removeCustomFieldsUpdatedHandler(EventHandler<Void> eventHandler) {
        _customFieldsUpdated.removeEventHandler(eventHandler);
    }

    public void addLastHistoryDeletionTimestampHandler(EventHandler<Long> eventHandler) {
        _lastHistoryDeletionTimestampUpdated.addEventHandler(eventHandler);
    }

    /**
     * Removes a handler added through addLastHistoryDeletionTimestampHandler; both use the same
     * event.
     */
    public void removeClearMessageBeforeUpdatedHandler(EventHandler<Long> eventHandler) {
        _lastHistoryDeletionTimestampUpdated.removeEventHandler(eventHandler);
    }

    public void setProfile(TeamProfile profile) {
        // The old profile must be read before the store call replaces it. The promotion event
        // fires only when a stored GUEST profile is replaced by a non-GUEST one: GUEST to ADMIN
        // fires, while no prior profile or ADMIN to GUEST does not.
        Optional<TeamProfile> teamProfileOptional = getTeamProfile();
        _teamProfileStore.setTeamProfile(profile);

        if (teamProfileOptional.isPresent()) {
            TeamProfile oldProfile = teamProfileOptional.get();
            if (oldProfile.getRole() == Role.GUEST && profile.getRole() != Role.GUEST) {
                _guestToFullMemberUpdated.raiseEvent(null);
            }
        }
    }

    public Optional<TeamMetaData> getTeamMetaData() {
        // Empty until fetchTeamMetaData succeeds.
        return Optional.fromNullable(_teamMetaData);
    }

    public Optional<TeamProfile> getTeamProfile() {
        return _teamProfileStore.getTeamProfile();
    }

    public int getMemberCount() {
        return _teamProfileStore.getMemberCount();
    }

    public void setMemberCount(int size) {
        _teamProfileStore.setMemberCount(size);
    }

    public Optional<TeamInfo> getTeamInfo() {
        return _teamProfileStore.getTeamInfo();
    }

    public boolean isIpWhitelistingEnabled() {
        return _teamProfileStore.isIpWhitelistingEnabled();
    }

    /**
     * Returns null rather than an Optional when signed out; the fetch methods pass this value
     * straight into their requests.
     */
    public String getAuthToken() {
        Optional<String> authToken = _accountService.getAuthToken();
        if (authToken.isPresent())
            return authToken.get();

        return null;
    }

    public EmailId getEmail() {
        // Requires a stored email: Guava's Optional.get throws IllegalStateException when it is
        // absent.
        return _accountService.getEmail().get();
    }

    public String getGuid() {
        // The Jid username is sent as the guid in every request this class builds.
        return _userJid.getUsername();
    }

    public Jid getUserJid() {
        return _userJid;
    }

    public String getJidString() {
        return _userJid.getBareJid();
    }

    public Uri getFullTeamUrl() {
        if (getTeamInfo().isPresent()) {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(getTeamInfo().get().getTeamUrl() + TEAM_URL_DOMAIN)
                    .build();
        }
        return Uri.EMPTY;
    }

    public boolean isUserGuest() {
        // False both for a non-guest role and for no stored profile, so a user whose profile has
        // not been stored yet is treated as a non-guest.
        Optional<TeamProfile> teamProfileOptional = getTeamProfile();
        if (teamProfileOptional.isPresent()) {
            if (teamProfileOptional.get().getRole() == Role.GUEST) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isUserAdmin() {
        // Like isUserGuest, a missing profile yields false.
        Optional<TeamProfile> teamProfileOptional = getTeamProfile();
        if (teamProfileOptional.isPresent()) {
            if (teamProfileOptional.get().getRole() == Role.ADMIN) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isDmBlocked() {
        Optional<TeamInfo> optionalTeamInfo = getTeamInfo();
        return optionalTeamInfo.isPresent() && optionalTeamInfo.get().isDmBlocked();
    }

    public boolean isEmailMasked() {
        Optional<TeamInfo> optionalTeamInfo = getTeamInfo();
        return optionalTeamInfo.isPresent() && optionalTeamInfo.get().isEmailAddressMasked();
    }

    public boolean isPhoneMasked() {
        Optional<TeamInfo> optionalTeamInfo = getTeamInfo();
        return optionalTeamInfo.isPresent() && optionalTeamInfo.get().isPhoneMasked();

    }

    public boolean shouldDisableScreenshot() {
        // Screenshots stay allowed when no team info is stored.
        if (getTeamInfo().isPresent() && getTeamInfo().get().isDisableScreenshot()) {
            return true;
        }
        return false;
    }

    public CallRecordingOptions isRecordingEnabled() {
        Optional<TeamProfile> teamProfileOptional = getTeamProfile();
        if (teamProfileOptional.isPresent()) {
            ProfilePreferences.CallRecordingInfo.Value recordingInfoValue = teamProfileOptional.get()
                    .getProfilePreferences().getEnableRecording().getValue();
            // showModal takes precedence: a value with both flags true gives SHOW_DIALOG, and
            // DEFAULT_RECORD needs showModal false with recordingEnabled true. A missing profile
            // gives RECORDING_DISABLED.
            if (recordingInfoValue.getShowModal()) {
                return CallRecordingOptions.SHOW_DIALOG;
            } else if (recordingInfoValue.getRecordingEnabled()) {
                return CallRecordingOptions.DEFAULT_RECORD;
            } else {
                return CallRecordingOptions.RECORDING_DISABLED;
            }
        } else {
            return CallRecordingOptions.RECORDING_DISABLED;
        }
    }

    public boolean hasSignedIn() {
        // Being signed in here means only that an auth token is present.
        return _accountService.getAuthToken().isPresent();
    }

    public long getUserCustomFieldsVersion() {
        Optional<FieldsInfo> customFieldsOptional = getTeamCustomFieldsInfo();
        if (customFieldsOptional.isPresent()) {
            return customFieldsOptional.get().getVersion();
        }

        // 0 is returned when no custom-fields info is stored.
        return 0;
    }

    public boolean canInviteGuests() {
        Optional<TeamInfo> optionalTeamInfo = getTeamInfo();
        if (!optionalTeamInfo.isPresent())
            return false;

        TeamInfo teamInfo = optionalTeamInfo.get();
        // A guest can never invite; for anyone else the team's guest-invite setting must be
        // non-null and not NONE.
        if (!isUserGuest() && teamInfo.getGuestInvite() != GuestInvite.NONE
                && teamInfo.getGuestInvite() != null)
            return true;

        return false;
    }

    public boolean isMobileFileSharingDisabled() {
        Optional<TeamInfo> optionalTeamInfo = getTeamInfo();

        return optionalTeamInfo.isPresent() && optionalTeamInfo.get().isMobileFileSharingDisabled();
    }

    public boolean isFlockViewerEnabled() {
        Optional<TeamInfo> optionalTeamInfo = getTeamInfo();

        return optionalTeamInfo.isPresent() && optionalTeamInfo.get().isFlockViewerEnabled();
    }

    /**
     * Result of isRecordingEnabled: prompt the user, record by default, or do not record.
     */
    public enum CallRecordingOptions {
        SHOW_DIALOG,
        DEFAULT_RECORD,
        RECORDING_DISABLED
    }
}
