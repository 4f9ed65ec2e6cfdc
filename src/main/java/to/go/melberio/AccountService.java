/*
 * Manages the current user's account. It sends sign-up, authentication, OTP, profile, password and
 * avatar requests through the zeus and cyclops clients, and writes the results into one
 * AccountStore that it builds from the context and store prefix. Most getters only read that
 * store, so calls must come in order: signUp stores the email id that issueOTP and authenticate
 * need, and authentication stores the auth token that profile, avatar, user-info and password
 * calls need. Results are written in callbacks attached to the returned futures. Listeners hear
 * about them through three events: sign-in initiated, auth completed and profile fetched.
 */
package to.go.melberio;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.cyclops.api.request.UpdateAccountAvatarRequest;
import olympus.clients.cyclops.api.response.UpdateAccountAvatarResponse;
import olympus.clients.cyclops.client.AccountCyclopsClient;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.exceptions.InvalidTokenException;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.request.GetAccountMetaDataRequest;
import olympus.clients.zeus.api.request.GetAuthRequest;
import olympus.clients.zeus.api.request.GetUserInfoRequest;
import olympus.clients.zeus.api.request.IssueOTPRequest;
import olympus.clients.zeus.api.request.SetPasswordRequest;
import olympus.clients.zeus.api.request.SignUpRequest;
import olympus.clients.zeus.api.request.UpdateUserRequest;
import olympus.clients.zeus.api.response.AccountMetaData;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.GetAuthResponse;
import olympus.clients.zeus.api.response.GoogleAuthInfo;
import olympus.clients.zeus.api.response.SSOAuthInfo;
import olympus.clients.zeus.api.response.SignUpResponse;
import olympus.clients.zeus.api.response.UserInfo;
import olympus.clients.zeus.api.response.UserProfile;
import olympus.clients.zeus.client.ZeusClient;

import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/**
 * AccountService provides the functionality around the account of the current user.
 */
public class AccountService
{
    private static final Logger _logger = LoggerFactory.getTrimmer(AccountService.class, "account");
    /**
     * Compared case-insensitively against the stored email's domain in isGmailId.
     */
    private static final String GMAIL_DOMAIN = "gmail.com";

    /**
     * Raised by signUp once the new account details are stored, carrying the email id, the user
     * profile and the created flag.
     */
    private Event<LoginDetails> _onSigninInitiated = new Event<LoginDetails>("signin-initiated");
    /**
     * Raised only after a successful updateProfile; the CompleteProfile it carries is passed to
     * handlers as a UserProfile.
     */
    private Event<UserProfile> _onProfileFetched = new Event<UserProfile>("profile-fetched");
    /**
     * Raised by handleAuthSuccess after every auth field is stored, for both authenticate and
     * getAuthResponse results.
     */
    private Event<AuthenticateResponse> _onAuthCompleted =
            new Event<AuthenticateResponse>("auth-completed");

    private ZeusClient _zeusClient;
    private AccountCyclopsClient _cyclopsClient;
    private AccountStore _accountStore;

    /**
     * Lazy, so the tracking id is first obtained when signUp or authenticate calls get, not at
     * construction.
     */
    private final Lazy<String> _trackingId;
    private final UserLocaleService _userLocaleService;

    /**
     * Failure placed in the futures from issueOTP and authenticate when no email id is stored yet,
     * that is before signUp has stored one.
     */
    public class EmailIdNotSetException extends Exception
    {
    }

    public AccountService(Context context, ZeusClient zeusClient, AccountCyclopsClient cyclopsClient,
                          String storePrefix, UserLocaleService userLocaleService,
                          Lazy<String> trackingId)
    {
        _zeusClient = zeusClient;
        _cyclopsClient = cyclopsClient;
        _userLocaleService = userLocaleService;
        // Each service instance builds and owns its own store, separated by storePrefix; every
        // read and write below goes through it.
        _accountStore = new AccountStore(context, storePrefix);
        _trackingId = trackingId;
    }

    /**
     * Sends a sign-up request to zeus and stores the returned account details.
     *
     * @param email user's email id
     */
    public ListenableFuture<SignUpResponse> signUp(final String email)
    {
        // The first call to get here fetches the tracking id; later calls reuse it.
        SignUpRequest request = new SignUpRequest(email, _trackingId.get());
        final ListenableFuture<SignUpResponse> responseFuture = _zeusClient.makeRequest(request);
        CrashOnExceptionFutures.addCallback(responseFuture, new FutureCallback<SignUpResponse>()
        {
            @Override
            public void onSuccess(SignUpResponse result)
            {
                _logger.debug("Google auth info: {}", result.getGoogleAuthInfo());

                EmailId emailId = new EmailId(email);
                // Cleared first so the writes below start from an empty profile rather than
                // layering over a previous account's values.
                _accountStore.clearProfile();
                _logger.debug("Storing user profile : {}", result.getUserProfile());
                _accountStore.storeAccountId(result.getUserProfile().getAccountId());
                _accountStore.storeEmailId(emailId);
                // orNull turns an absent Google auth info into null, and that null is stored as
                // is.
                _accountStore.storeGoogleAuthInfo(result.getGoogleAuthInfo().orNull());
                _accountStore.setGoogleAppDomain(result.isGoogleAppDomain());
                _accountStore.setIsFreeDomain(result.isFreeDomain());
                _accountStore.setIsPasswordSet(result.isPasswordSet());

                // The SSO flag is only ever set to true here; with no SSO info nothing is written,
                // so the flag keeps whatever the store holds after clearProfile.
                if (result.getSSOAuthInfo().isPresent()) {
                    _accountStore.setSSORequired(true);
                    _accountStore.setSSOAuthInfo(result.getSSOAuthInfo().get());
                }

                // Raised last so listeners can already read the stored account id and email from
                // the store.
                _onSigninInitiated.raiseEvent(new LoginDetails(emailId, result.getUserProfile(), result.isCreated()));
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.warn("Sign up request failed ", t);
            }
        });

        // The same future is returned, so the caller's callbacks and the one above observe the
        // same response.
        return responseFuture;
    }

    /**
     * Passes straight through to zeus; nothing is cached or stored.
     */
    public ListenableFuture<AccountMetaData> getAccountMetadata(String accountId)
    {
        return _zeusClient.makeRequest(new GetAccountMetaDataRequest(accountId));
    }

    /**
     * @return cached account created on time, fetched from zeus if not cached
     */
    public ListenableFuture<Optional<Long>> getCreatedOnTime()
    {
        // Three outcomes: cached user info answers at once, a missing auth token gives absent at
        // once, and only otherwise is zeus asked.
        Optional<UserInfo> userInfo = _accountStore.getUserInfo();
        if (userInfo.isPresent())
            return Futures.immediateFuture(Optional.of(userInfo.get().getCreatedOn()));

        Optional<String> authToken = _accountStore.getAuthToken();
        if (!authToken.isPresent()) {
            _logger.debug("Auth token is not present");
            return Futures.immediateFuture(Optional.<Long>absent());
        }

        // A separate future so a failed request resolves to absent instead of failing; callers
        // never receive the request's exception from this path.
        final SettableFuture<Optional<Long>> future = SettableFuture.create();

        ListenableFuture<UserInfo> task = _zeusClient.makeRequest(new GetUserInfoRequest(authToken.get()));
        CrashOnExceptionFutures.addCallback(task, new FutureCallback<UserInfo>()
        {
            @Override
            public void onSuccess(UserInfo response)
            {
                long createdOn = response.getCreatedOn();

                // Both account id and user info are cached, so the next call takes the cached
                // branch without a request.
                _accountStore.storeAccountId(response.getAccountId());
                _accountStore.storeUserInfo(response);

                future.set(Optional.of(createdOn));
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.warn("GetUserInfo request failed", t);
                future.set(Optional.<Long>absent());
            }
        });

        return future;
    }

    /**
     * Synchronous: on a cache miss it starts a fetch but does not wait, then reads the store
     * again, so the fetched value shows only to calls made after the request has stored it.
     */
    public Optional<UserInfo> getUserInfo()
    {
        Optional<UserInfo> accountIdOption = _accountStore.getUserInfo();
        if (!accountIdOption.isPresent()) {
            Optional<String> authTokenOption = _accountStore.getAuthToken();
            if (!authTokenOption.isPresent()) {
                _logger.debug("Auth token is not present");
                return Optional.absent();
            }

            ListenableFuture<UserInfo> task = _zeusClient.makeRequest(new GetUserInfoRequest(authTokenOption.get()));
            CrashOnExceptionFutures.addCallback(task, new FutureCallback<UserInfo>()
            {
                @Override
                public void onSuccess(UserInfo response)
                {
                    // Unlike getCreatedOnTime, this stores only the user info, not the account id.
                    _accountStore.storeUserInfo(response);
                }

                @Override
                public void onFailure(Throwable t)
                {
                    _logger.debug("GetUserInfo request for fetching account id failed", t);
                }
            });
        }

        return _accountStore.getUserInfo();
    }

    /**
     * @return cached value of account id
     */
    public String getAccountId()
    {
        // Reads the store only; signUp and getCreatedOnTime are the methods here that write the
        // account id.
        return _accountStore.getAccountId();
    }

    /**
     * Issues a request to email the OTP to the user.
     *
     * @return a future failed with {@link EmailIdNotSetException} if the email id is not set
     */
    public ListenableFuture<Void> issueOTP()
    {
        // The email comes from the store, and the current locale is read from UserLocaleService on
        // each call.
        Optional<EmailId> emailIdOptional = _accountStore.getEmail();
        if (emailIdOptional.isPresent()) {
            EmailId emailId = emailIdOptional.get();
            return _zeusClient.makeRequest(new IssueOTPRequest(emailId.getEmailString(), getUserLocale()));
        } else {
            return Futures.immediateFailedFuture(new EmailIdNotSetException());
        }
    }

    /**
     * Authenticates the signup id verification request
     *
     * @param inputType  Type of authentication request
     * @param credential OAuth token/OTP/GAuth token
     * @return listener for the response of the authentication request
     */
    public ListenableFuture<AuthenticateResponse> authenticate(String credential, AuthenticateRequest.AuthType inputType,
                                                               List<String> scopes, boolean shouldRetry)
    {
        // Needs the email stored by signUp; the caller supplies the credential, auth type, scopes
        // and retry flag.
        Optional<EmailId> emailIdOptional = _accountStore.getEmail();
        if (emailIdOptional.isPresent()) {
            EmailId emailId = emailIdOptional.get();
            // Tracking id and current locale are added here; scopes and shouldRetry go through
            // unchanged.
            AuthenticateRequest request =
                    new AuthenticateRequest(emailId.getEmailString(), credential, inputType,
                            _trackingId.get(), getUserLocale(), scopes, shouldRetry);
            ListenableFuture<AuthenticateResponse> future = _zeusClient.makeRequest(request);
            CrashOnExceptionFutures.addCallback(future, new FutureCallback<AuthenticateResponse>()
            {
                @Override
                public void onSuccess(AuthenticateResponse result)
                {
                    // Stores the token and flags and raises auth-completed; the caller's own
                    // callbacks on the returned future may run before or after this one.
                    handleAuthSuccess(result);
                }

                @Override
                public void onFailure(Throwable t)
                {
                    _logger.info("authentication failed {}", t);
                }
            });

            return future;
        } else {
            // No request is made without an email; the future is already failed when returned.
            return Futures.immediateFailedFuture(new EmailIdNotSetException());
        }
    }

    public String getUserLocale()
    {
        return _userLocaleService.getCurrentLocale();
    }

    /**
     * Shared by authenticate and getAuthResponse. It writes every auth field to the store first
     * and raises auth-completed last, so handlers can read the new token and flags from the store.
     */
    private void handleAuthSuccess(AuthenticateResponse authResponse)
    {
        _accountStore.setAuthToken(authResponse.getAuthToken().getToken());
        _accountStore.setIsFirstAuth(authResponse.isFirstAuth());
        _accountStore.setShouldShowProfileScreen(authResponse.shouldShowProfileScreen());
        _accountStore.setShouldShowInviteScreen(authResponse.shouldShowInviteScreen());
        _accountStore.setAccountVersion(authResponse.getAccountVersion());
        // User info is built from the response's created-on time and account id, so
        // getCreatedOnTime and getUserInfo answer from the cache after auth.
        _accountStore.storeUserInfo(new UserInfo(authResponse.getCreatedOn(),
                                                 authResponse.getAccountId()));
        // Goes through storeGoogleAuthInfo, which stores even null, unlike updateGoogleAuthInfo,
        // which drops null and non-compulsory info.
        storeGoogleAuthInfo(authResponse.getGoogleAuthInfo().orNull());
        _accountStore.setGoogleAppDomain(authResponse.isGoogleAppDomain());
        _accountStore.setShouldShowPasswordScreen(authResponse.shouldShowPasswordScreen());

        // Only on the first auth is the new token passed to the locale service.
        if (authResponse.isFirstAuth()) {
            _userLocaleService.setLocaleIfSupported(authResponse.getAuthToken().getToken());
        }

        _onAuthCompleted.raiseEvent(authResponse);
    }

    public boolean shouldShowProfileScreen()
    {
        return _accountStore.shouldShowProfileScreen();
    }

    public boolean shouldShowInviteScreen()
    {
        return _accountStore.shouldShowInviteScreen();
    }

    /**
     * Sent through the cyclops client; the response is not stored by this method.
     */
    public ListenableFuture<UpdateAccountAvatarResponse> uploadAvatar(String base64Image)
    {
        Optional<String> authTokenOpt = getAuthToken();
        if (authTokenOpt.isPresent()) {
            String authToken = authTokenOpt.get();
            UpdateAccountAvatarRequest cyclopsRequest = new UpdateAccountAvatarRequest(authToken, base64Image);
            return _cyclopsClient.makeRequest(cyclopsRequest);
        } else {
            // Fails with a plain Throwable, not EmailIdNotSetException, when no auth token is
            // stored.
            return Futures.immediateFailedFuture(new Throwable("User not signed in."));
        }
    }

    public ListenableFuture<CompleteProfile> updateProfile(ZeusApi.Name name, String value)
    {
        Optional<String> authTokenOpt = getAuthToken();
        if (authTokenOpt.isPresent()) {
            String authToken = authTokenOpt.get();
            UpdateUserRequest zeusRequest = new UpdateUserRequest(authToken, name, value);
            ListenableFuture<CompleteProfile> future = _zeusClient.makeRequest(zeusRequest);
            CrashOnExceptionFutures.addCallback(future, new FutureCallback<CompleteProfile>()
            {
                @Override
                public void onSuccess(CompleteProfile result)
                {
                    // The store is updated before the event so listeners read the new profile.
                    _accountStore.storeCompleteProfile(result);
                    _onProfileFetched.raiseEvent(result);
                }

                @Override
                public void onFailure(Throwable t)
                {
                    _logger.debug("Update profile request failed:{}", t);
                }
            });

            return future;
        }

        // Reached only when no auth token is stored; no request is sent.
        return Futures.immediateFailedFuture(new Throwable("User not signed in"));
    }

    /**
     * Re-fetches auth state with the stored token and runs it through handleAuthSuccess, which
     * replaces the stored token with the one in the response.
     */
    public ListenableFuture<GetAuthResponse> getAuthResponse()
    {
        if (!getAuthToken().isPresent()) {
            // Fails before any request when no token is stored.
            return Futures.immediateFailedFuture(new InvalidTokenException());
        }

        GetAuthRequest request = new GetAuthRequest(getAuthToken().get());
        ListenableFuture<GetAuthResponse> future = _zeusClient.makeRequest(request);
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<GetAuthResponse>()
        {
            @Override
            public void onSuccess(GetAuthResponse result)
            {
                handleAuthSuccess(result);
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.debug("get auth response failed {}", t);
            }});

        return future;
    }

    public Optional<String> getAuthToken()
    {
        return _accountStore.getAuthToken();
    }

    public void setAuthToken(String token)
    {
        _accountStore.setAuthToken(token);
    }

    public boolean isGoogleAppDomain()
    {
        return _accountStore.isGoogleAppDomain();
    }

    /**
     * Example: a stored email whose domain name is "GMail.COM" matches "gmail.com" and returns
     * true; with no stored email the result is false.
     */
    public boolean isGmailId()
    {
        Optional<EmailId> emailId = getEmail();
        if (emailId.isPresent())
            return (emailId.get()).getDomainName().equalsIgnoreCase(GMAIL_DOMAIN);
        else
            return false;
    }

    public Optional<EmailId> getEmail()
    {
        return _accountStore.getEmail();
    }

    public Optional<GoogleAuthInfo> getGoogleAuthInfo()
    {
        return _accountStore.getGoogleAuthInfo();
    }

    /**
     * True when the stored account version, written by handleAuthSuccess, equals 0.
     */
    public boolean isProfileVersionZero()
    {
        return _accountStore.getAccountVersion() == 0;
    }

    public boolean isFirstAuth()
    {
        return _accountStore.isFirstAuth();
    }

    public boolean isPasswordSet()
    {
        return _accountStore.isPasswordSet();
    }

    public boolean shouldShowSetPasswordScreen()
    {
        return _accountStore.shouldShowSetPasswordScreen();
    }

    public void clearProfile()
    {
        _accountStore.clearProfile();
    }

    public void addProfileFetchedListener(EventHandler<UserProfile> handler)
    {
        _onProfileFetched.addEventHandler(handler);
    }

    public void addSigninInitiatedListener(EventHandler<LoginDetails> handler)
    {
        _onSigninInitiated.addEventHandler(handler);
    }

    public void addAuthCompletedListener(EventHandler<AuthenticateResponse> handler)
    {
        _onAuthCompleted.addEventHandler(handler);
    }

    public void removeAuthCompletedListener(EventHandler<AuthenticateResponse> handler)
    {
        _onAuthCompleted.removeEventHandler(handler);
    }

    public void authTokenExpired()
    {
        _accountStore.authTokenExpired();
    }

    public boolean isFreeDomain()
    {
        return _accountStore.isFreeDomain();
    }

    /**
     * Returns Default scopes for Google auth while signing in
     *
     * @return List of default scopes to be required to auth
     */
    private List<String> getDefaultGoogleOauthScopes()
    {
        List<String> defaultScopes = new ArrayList<String>(3);
        defaultScopes.add("https://www.googleapis.com/auth/plus.me");
        defaultScopes.add("https://www.googleapis.com/auth/contacts.readonly");
        defaultScopes.add("https://www.googleapis.com/auth/admin.directory.user.readonly");

        return defaultScopes;
    }

    /**
     * Returns the scopes from the stored Google auth info, or the default
     * scopes if no Google auth info is stored.
     *
     * @return List of scopes to be required to auth
     */
    public List<String> getGoogleOauthScopes()
    {
        Optional<GoogleAuthInfo> googleAuthInfoOpt = getGoogleAuthInfo();
        if (googleAuthInfoOpt.isPresent()) {
            GoogleAuthInfo googleAuthInfo = googleAuthInfoOpt.get();
            return googleAuthInfo.getScopes();
        } else {
            return getDefaultGoogleOauthScopes();
        }
    }

    /**
     * Stores unconditionally, including null, replacing any earlier info.
     */
    public void storeGoogleAuthInfo(GoogleAuthInfo ai)
    {
        _accountStore.storeGoogleAuthInfo(ai);
    }

    /**
     * Returns true only for a Google app domain whose stored Google auth info
     * marks Google auth as compulsory and still pending.
     *
     * @return true if Google auth is required
     */
    public boolean isGoogleAuthRequired()
    {
        if (!isGoogleAppDomain()) {
            return false;
        }

        Optional<GoogleAuthInfo> infoOpt = getGoogleAuthInfo();
        if (!infoOpt.isPresent()) {
            return false;
        }

        GoogleAuthInfo info = infoOpt.get();
        return (info.isGoogleAuthCompulsory() && info.isGoogleAuthPending());
    }

    /**
     * Return true if we should retry automatic Google sign-in for user in background
     *
     * @return true if we should try automatic sign-in
     */
    public boolean shouldTryAutomaticGoogleSignIn()
    {
        if (!getGoogleAuthInfo().isPresent()) {
            return false;
        }

        // Safe to call get here because the presence check above reads the same store.
        GoogleAuthInfo info = _accountStore.getGoogleAuthInfo().get();
        return (info.isGoogleAuthCompulsory() && !info.isGoogleAuthPending());
    }

    /**
     * Stores the given google auth info if google auth is compulsory.
     */
    public void updateGoogleAuthInfo(GoogleAuthInfo info)
    {
        if (info != null) {
            if (info.isGoogleAuthCompulsory()) {
                _accountStore.storeGoogleAuthInfo(info);
            }
        }
    }

    /**
     * Reads the SSO flag that signUp sets to true when its response carries SSO info.
     */
    public boolean shoudShowSSOWebifiedActivity()
    {
        return _accountStore.isSSORequired();
    }

    public SSOAuthInfo getSSOAuthInfo()
    {
        // Null when no SSO info has been stored.
        return _accountStore.getSSOAuthInfo().orNull();
    }

    public void setAuthResponsePending(boolean isAuthResponsePending)
    {
        _accountStore.setAuthResponsePending(isAuthResponsePending);
    }

    public boolean isAuthResponsePending()
    {
        return _accountStore.isAuthResponsePending();
    }

    /**
     * Needs a stored auth token: Optional.get throws IllegalStateException when the token is
     * absent, before any request is built.
     */
    public ListenableFuture<Void> setPassword(String password)
    {
        SetPasswordRequest setPasswordRequest = new SetPasswordRequest(password,
                _accountStore.getAuthToken().get());
        return _zeusClient.makeRequest(setPasswordRequest);
    }
}
