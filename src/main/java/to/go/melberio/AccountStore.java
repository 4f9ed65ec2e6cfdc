/*
 * Persists the signed-in account's state in one JsonKVStore, opened under a fixed store name for
 * the given app id. The state covers the email, complete profile, auth token, account id, Google,
 * SSO and user info, and a set of boolean and int flags. Most accessors read or write the store
 * directly on every call. Only the email and the complete profile are also held in memory and
 * loaded lazily from the store. clearProfile wipes both the memory copies and the whole store.
 */
package to.go.melberio;

import android.content.Context;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.GoogleAuthInfo;
import olympus.clients.zeus.api.response.SSOAuthInfo;
import olympus.clients.zeus.api.response.UserInfo;

import to.talk.kvstore.JsonKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class AccountStore {

    /**
     * These key strings are the persisted layout; renaming one means values written under the old
     * name are no longer found by these methods.
     */
    protected static final String KEY_EMAIL = "emailId";
    protected static final String KEY_COMPLETE_PROFILE = "profile";
    protected static final String KEY_AUTH_TOKEN = "authToken";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_GOOGLE_AUTH_INFO = "googleAuthInfo";
    private static final String KEY_IS_GOOGLE_DOMAIN = "isGoogleAppDomain";
    private static final String KEY_SSO_REQUIRED = "isSSORequired";
    private static final String KEY_SSO_JSON = "sso_json";
    private static final String KEY_ACCOUNT_VERSION = "accountVersion";
    private static final String KEY_ACCOUNT_ID = "accountId";
    private static final String ACCOUNT_SERVICE_STORE = "accountStoreName";
    private static final String KEY_SHOW_PASSWORD_SCREEN = "showPasswordScreen";
    private static final String KEY_SHOULD_SHOW_PROFILE_SCREEN = "shouldShowProfileScreen";
    private static final String KEY_SHOULD_SHOW_INVITE_SCREEN = "shouldShowInviteScreen";
    private static final String KEY_IS_PASSWORD_SET = "isPasswordSet";
    private static final String KEY_IS_FIRST_AUTH = "isFirstAuth";
    private static final String KEY_IS_FREE_DOMAIN = "isFreeDomain";
    private static final String KEY_AUTH_RESPONSE_PENDING = "auth_response_pending";
    private static final Logger _logger = LoggerFactory.getTrimmer(AccountStore.class, "account");
    private final JsonKVStore _store;
    /**
     * In-memory copies filled by storeEmailId or storeCompleteProfile, or lazily by getEmail and
     * getProfile; null means not loaded yet, so they must be reset whenever the store is cleared.
     */
    private EmailId _emailId;
    private CompleteProfile _completeProfile;

    AccountStore(Context context, String appId) {
        _store = new JsonKVStore(context, appId, ACCOUNT_SERVICE_STORE);
    }

    void clearProfile() {
        _logger.debug("clearProfile");

        // The memory copies are nulled along with the store; otherwise getEmail and getProfile
        // would keep returning the old account's values, because they only consult the store while
        // their copy is null.
        _emailId = null;
        _completeProfile = null;
        _store.clearAll();
    }

    void storeEmailId(EmailId emailId) {
        _logger.debug("storing email id: {}", emailId);

        // Updating the memory copy together with the store keeps getEmail from returning a value
        // cached before this call.
        _emailId = emailId;
        _store.putJson(KEY_EMAIL, emailId);
    }

    void storeGoogleAuthInfo(GoogleAuthInfo value) {
        _logger.debug("storing google auth info: {}", value);

        // A null value is not written, so any previously stored auth info stays in place and
        // getGoogleAuthInfo keeps returning it.
        if (value != null) {
            _store.putJson(KEY_GOOGLE_AUTH_INFO, value);
        }

    }

    void storeCompleteProfile(CompleteProfile completeProfile) {
        this._completeProfile = completeProfile;
        _store.putJson(KEY_COMPLETE_PROFILE, completeProfile);
    }

    void storeAccountId(String checksum) {
        _store.putString(KEY_ACCOUNT_ID, checksum);
    }

    String getAccountId() {
        return _store.getString(KEY_ACCOUNT_ID);
    }

    Optional<EmailId> getEmail() {
        // The store is read only when nothing is cached and the key exists; if the stored JSON
        // yields an absent result, the copy stays null and the read is tried again on the next
        // call.
        if (_emailId == null && _store.contains(KEY_EMAIL)) {
            _emailId = _store.getJson(KEY_EMAIL, EmailId.class).orNull();
        }

        return Optional.fromNullable(_emailId);
    }


    Optional<CompleteProfile> getProfile() {
        // Same lazy load as getEmail, applied to the stored complete profile.
        if (_completeProfile == null && _store.contains(KEY_COMPLETE_PROFILE)) {
            _completeProfile = _store.getJson(KEY_COMPLETE_PROFILE, CompleteProfile.class).orNull();
        }
        return Optional.fromNullable(_completeProfile);
    }

    Optional<GoogleAuthInfo> getGoogleAuthInfo() {
        // Not cached in memory: the stored JSON is read on every call, and the orNull and
        // fromNullable pair passes the store's result through unchanged.
        return Optional.fromNullable(_store.getJson(KEY_GOOGLE_AUTH_INFO, GoogleAuthInfo.class).orNull());
    }

    /**
     * Present only while the token key exists; authTokenExpired removes that key, so afterwards
     * this returns absent until setAuthToken writes a new token.
     */
    Optional<String> getAuthToken() {
        if (_store.contains(KEY_AUTH_TOKEN)) {
            return Optional.of(_store.getString(KEY_AUTH_TOKEN));
        } else {
            return Optional.absent();
        }
    }

    void setAuthToken(String authToken) {
        _store.putString(KEY_AUTH_TOKEN, authToken);
    }

    public boolean isGoogleAppDomain() {
        return _store.getBoolean(KEY_IS_GOOGLE_DOMAIN);
    }

    public void setGoogleAppDomain(boolean isGoogleAppDomain) {
        _store.putBoolean(KEY_IS_GOOGLE_DOMAIN, isGoogleAppDomain);
    }

    public void setIsFirstAuth(boolean isFirstAuth) {
        _store.putBoolean(KEY_IS_FIRST_AUTH, isFirstAuth);
    }

    public boolean isFirstAuth() {
        return _store.getBoolean(KEY_IS_FIRST_AUTH);
    }

    public int getAccountVersion() {
        return _store.getInt(KEY_ACCOUNT_VERSION);
    }

    public void setAccountVersion(int accountVersion) {
        _store.putInt(KEY_ACCOUNT_VERSION, accountVersion);

    }

    /**
     * Only the token entry is dropped; the email, profile, flags and other entries stay, unlike
     * clearProfile, which empties everything.
     */
    public void authTokenExpired() {
        _store.remove(KEY_AUTH_TOKEN);
    }

    public boolean isFreeDomain() {
        return _store.getBoolean(KEY_IS_FREE_DOMAIN);
    }

    void setIsFreeDomain(boolean isFreeDomain) {
        _store.putBoolean(KEY_IS_FREE_DOMAIN, isFreeDomain);
    }

    void setIsPasswordSet(boolean isPasswordSet) {
        _store.putBoolean(KEY_IS_PASSWORD_SET, isPasswordSet);
    }

    boolean isPasswordSet() {
        return _store.getBoolean(KEY_IS_PASSWORD_SET);
    }

    public void storeUserInfo(UserInfo userInfo) {
        _store.putJson(KEY_USER_INFO, userInfo);
    }


    /**
     * User info has no memory copy, so each call deserializes it from the store again.
     */
    public Optional<UserInfo> getUserInfo() {
        return _store.getJson(KEY_USER_INFO, UserInfo.class);
    }

    public void setShouldShowPasswordScreen(boolean shouldShowPasswordScreen) {
        _store.putBoolean(KEY_SHOW_PASSWORD_SCREEN, shouldShowPasswordScreen);
    }

    public boolean shouldShowSetPasswordScreen() {
        return _store.getBoolean(KEY_SHOW_PASSWORD_SCREEN);
    }

    public void setShouldShowProfileScreen(boolean shouldShowProfileScreen) {
        _store.putBoolean(KEY_SHOULD_SHOW_PROFILE_SCREEN, shouldShowProfileScreen);
    }

    public void setShouldShowInviteScreen(boolean shouldShowInviteScreen) {
        _store.putBoolean(KEY_SHOULD_SHOW_INVITE_SCREEN, shouldShowInviteScreen);
    }

    public boolean shouldShowProfileScreen() {
        return _store.getBoolean(KEY_SHOULD_SHOW_PROFILE_SCREEN);
    }

    public boolean shouldShowInviteScreen() {
        return _store.getBoolean(KEY_SHOULD_SHOW_INVITE_SCREEN);
    }

    boolean isSSORequired() {
        return _store.getBoolean(KEY_SSO_REQUIRED);
    }

    void setSSORequired(boolean isSSORequired) {
        _store.putBoolean(KEY_SSO_REQUIRED, isSSORequired);
    }

    void setSSOAuthInfo(SSOAuthInfo ssoAuthInfo) {
        _store.putJson(KEY_SSO_JSON, ssoAuthInfo);
    }

    Optional<SSOAuthInfo> getSSOAuthInfo() {
        return _store.getJson(KEY_SSO_JSON, SSOAuthInfo.class);
    }

    void setAuthResponsePending(boolean pending) {
        _store.putBoolean(KEY_AUTH_RESPONSE_PENDING, pending);
    }

    boolean isAuthResponsePending() {
        return _store.getBoolean(KEY_AUTH_RESPONSE_PENDING);
    }
}
