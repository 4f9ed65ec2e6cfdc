/*
 * Serves the profile of the user given by userJid from a local store, fetching it through the Zeus
 * client when the store has none or when a fetch is forced, and sends avatar and profile updates.
 * Fetched and updated profiles are saved to the store and then raised to listeners through the
 * profile-fetched event. One in-flight fetch future is shared, so non-forced reads made while it
 * runs reuse one request. It is cleared on failure so that a later read retries.
 */
package to.go.pelrivio;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.api.request.UpdateSelfAvatarRequest;
import olympus.clients.cyclops.api.response.UpdateSelfAvatarResponse;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.request.GetFullProfileRequest;
import olympus.clients.zeus.api.request.UpdateProfileRequest;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class UserProfileService
{
    private final Logger _logger = LoggerFactory.getTrimmer(UserProfileService.class, "user-profile");

    /**
     * Raised with each profile that a fetch or an update returns, after it has been saved.
     */
    private Event<CompleteProfile> _onProfileFetched = new Event<CompleteProfile>("profile-fetched");

    private final ZeusClient _zeusClient;
    private final TeamCyclopsClient _cyclopsClient;
    private final Jid _userJid;

    private final AccountService _accountService;
    private final UserProfileStore _userProfileStore;
    /**
     * Holds the latest fetch request; volatile so that a clear made by the failure callback is
     * seen by readers on other threads.
     */
    private volatile ListenableFuture<CompleteProfile> _profileFuture;

    public UserProfileService(Context context, String storePrefix, ZeusClient zeusClient, TeamCyclopsClient cyclopsClient, Jid userJid, String appDomain, AccountService accountService)
    {
        _zeusClient = zeusClient;
        _cyclopsClient = cyclopsClient;
        _userJid = userJid;
        _accountService = accountService;
        _userProfileStore = new UserProfileStore(context, storePrefix);
    }

    /**
     * Resolves in this order: forced fetch, stored profile, in-flight fetch, new fetch. With an
     * empty store and no request running, a first call starts a fetch and a second call made
     * before it finishes gets the same future.
     */
    public ListenableFuture<CompleteProfile> getProfile(boolean forceFetch)
    {
        _logger.debug("Inside getProfile. forceFetch:{}", forceFetch);
        if (forceFetch)
        {
            return fetchProfile();
        }

        Optional<CompleteProfile> userProfile = _userProfileStore.getUserProfile();
        if (userProfile.isPresent())
        {
            return Futures.immediateFuture(userProfile.get());
        }

        // Reads the field once so the null check and the return see the same value even if
        // onFailure clears it meanwhile.
        ListenableFuture<CompleteProfile> future = _profileFuture;
        if (future == null)
        {
            future = fetchProfile();
        }
        return future;
    }

    private ListenableFuture<CompleteProfile> fetchProfile()
    {
        GetFullProfileRequest request = new GetFullProfileRequest(_accountService.getAuthToken().get(), _userJid.getUsername());
        ListenableFuture<CompleteProfile> future =  _zeusClient.makeRequest(request);
        // Published before the callback is added, so callers arriving while the request runs reuse
        // it.
        _profileFuture = future;
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<CompleteProfile>()
        {
            @Override
            public void onSuccess(CompleteProfile profile)
            {
                _userProfileStore.setUserProfile(profile);
                _onProfileFetched.raiseEvent(profile);
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.warn("Couldn't fetch profile", t);
                // Cleared only on failure so the next non-forced read retries; after success the
                // store answers such reads first.
                _profileFuture = null;
            }
        });
        return future;
    }

    public ListenableFuture<UpdateSelfAvatarResponse> uploadAvatar(String fileId)
    {
        UpdateSelfAvatarRequest request = new UpdateSelfAvatarRequest(_accountService.getAuthToken().get(), fileId);
        ListenableFuture<UpdateSelfAvatarResponse> future =_cyclopsClient.makeRequest(request);
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<UpdateSelfAvatarResponse>()
        {
            @Override
            public void onSuccess(UpdateSelfAvatarResponse response)
            {
                // Forces a fresh fetch so the store and listeners pick up the new avatar.
                UserProfileService.this.getProfile(true);
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.warn("update self avatar request failed", t);
            }
        });

        return future;
    }

    public ListenableFuture<CompleteProfile> updateProfile(ZeusApi.Name name, String newValue)
    {
        UpdateProfileRequest request = new UpdateProfileRequest(_accountService.getAuthToken().get(), _userJid.getUsername(), name, newValue);
        ListenableFuture<CompleteProfile> future =  _zeusClient.makeRequest(request);
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<CompleteProfile>()
        {
            @Override
            public void onSuccess(CompleteProfile profile)
            {
                // The returned profile replaces the stored one as a fetch would, but the shared
                // fetch future is left alone.
                _userProfileStore.setUserProfile(profile);
                _onProfileFetched.raiseEvent(profile);
            }

            @Override
            public void onFailure(Throwable t)
            {

            }
        });
        return future;
    }

    /**
     * Reads the store only and never starts a network request.
     */
    public Optional<CompleteProfile> getCachedProfile()
    {
        return _userProfileStore.getUserProfile();
    }

    public Jid getUserJid()
    {
        return _userJid;
    }

    public ListenableFuture<CompleteProfile> getProfile()
    {
        return getProfile(false);
    }

    public EmailId getEmailId()
    {
        return _accountService.getEmail().get();
    }

    public void addProfileFetchedListener(EventHandler<CompleteProfile> handler)
    {
        _onProfileFetched.addEventHandler(handler);
    }

    public void removeProfileFetchedListener(EventHandler<CompleteProfile> handler)
    {
        _onProfileFetched.removeEventHandler(handler);
    }
}
