/*
 * Declares the app-wide Dagger component contract. Three inject methods fill the fields of a push
 * listener service, a Google OAuth fragment and an accounts activity. The remaining methods expose
 * app-level objects, such as the HTTP client, settings, door service and accounts manager, to code
 * that is not itself injected. Two of those methods return builders for the app-start and account
 * components, so those graphs are obtained through this one.
 */
package to.go.talrolor.components.app;

import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.FirebaseConfig;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.appStart.AppStartComponent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.process.BackgroundProcessMonitor;
import to.go.talrolor.push.FCMListenerService;
import to.go.talrolor.retriever.SvgService;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler;
import to.go.melroro.config.ConnectionConfigService;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.DoorService;
import to.go.dalnevan.EmojiService;
import to.go.renvania.PoseidonService;
import to.go.melvirex.GCMRegistrationTokenManager;
import to.go.ui.accounts.ManageAccountsActivity;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment;
import to.go.ui.signup.googleOAuth.GoogleOAuthScopesManager;
import to.talk.app.AppForegroundMonitor;

public interface AppComponent {
    /**
     * Members-injection entry point: the caller passes an already created service so its fields
     * are filled from this graph; no instance is created here.
     */
    void inject(FCMListenerService fcmListenerService);

    void inject(GoogleOAuthBaseFragment googleOAuthBaseFragment);

    void inject(ManageAccountsActivity manageAccountsActivity);

    /**
     * Lazy defers building the client until its first get call, and later get calls on the same
     * Lazy return that same instance, so callers that never make HTTP requests avoid the
     * construction.
     */
    Lazy<OkHttpClient> getOkHttpClient();

    FirebaseConfig getFirebaseConfig();

    ConnectionConfigService getConnectionConfigService();

    AppForegroundMonitor getAppForegroundMonitor();

    GCMRegistrationTokenManager getGcmRegistrationTokenManager();

    NotificationChannels getNotificationChannels();

    SelfStreamManager getSelfStreamManager();

    JidParser getJidParser();

    Context getApplicationContext();

    SettingsStore getSettingStore();

    BackgroundDoorDisconnectionMonitor getBackgroundDoorDisconnectionMonitor();

    RoomManagerFactory getRoomManagerFactory();

    BackgroundProcessMonitor getBackgroundProcessMonitor();

    AppStartPermissionHandler getAppStartPermissionHandler();

    GoogleOAuthScopesManager getGoogleOAuthScopesManager();

    DoorService getDoorService();

    AccountsManager getAccountsManager();

    SvgService getSVGService();

    /**
     * Returns a builder rather than a finished component, so the caller must supply any required
     * inputs and build it before use.
     */
    AppStartComponent.Builder getAppStartComponentBuilder();

    NetworkInfoProvider getNetworkInfoProvider();

    EmojiService getEmojiService();

    PoseidonService getPoseidonService();

    ActiveChatsLoadEventManager getActiveChatsLoadEventManager();

    /**
     * Same pattern as the app-start builder: each call hands back a builder that the caller
     * completes and builds.
     */
    AccountComponent.Builder getAccountComponentBuilder();
}
