/*
 * Static provider methods for app-wide helpers. Two of them wrap platform factories that take the
 * Application. The third builds a JidParser whose group-chat host is the app domain prefixed with
 * "groups.".
 */
package to.go.talrolor.components.app.modules;

import android.app.Application;

import arda.utils.network.NetworkInfoProvider;
import arda.utils.network.NetworkUtils;

import olympus.clients.commons.businessObjects.JidParser;

import to.talk.app.AppForegroundMonitor;

public class UtilsModule {

    public static AppForegroundMonitor provideAppForegroundMonitor(Application application) {
        return AppForegroundMonitor.createInstance(application);
    }

    public static NetworkInfoProvider provideNetworkInfoProvider(Application application) {
        return NetworkUtils.getNetworkInfoProvider(application);
    }

    public static JidParser provideJidParser(String appDomain) {
        // For an app domain x this gives "groups.x"; a null domain gives "groups.null" through
        // string concatenation.
        String multiUserChatHost = "groups." + appDomain;
        return new JidParser(multiUserChatHost, appDomain);
    }
}
