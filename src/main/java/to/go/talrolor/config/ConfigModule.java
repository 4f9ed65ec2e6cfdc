/*
 * Builds configuration objects for the client libraries out of static AppConfig settings,
 * DisplayStrings values and the user-agent info from UaInfoHelper. No state is held, so each
 * method builds a new object on every call and reads the settings again. The factory classes below
 * wrap these methods one to one. Only provideAppDomain takes an argument, another built config, so
 * its result depends on what that config was built with.
 */
package to.go.talrolor.config;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.cyclops.config.CyclopsConfig;

import to.go.melberio.StreamConfig;
import to.go.talrolor.analytics.ga.GAConfig;
import to.go.lanlelin.websocket.HestiaConfig;
import to.go.melroro.config.ConnectionConfig;
import to.go.evtavia.MessagingConfig;
import to.go.elrivik.collections.config.CollectionServiceConfig;
import to.go.ui.utils.DisplayStrings;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.error.config.ErrorReporterConfig;
import to.talk.logging.LoggingConfig;

public class ConfigModule
{
    public static OlympusConfig getOlympusConfig()
    {
        // The app domain and NSA flag are the same settings that getCyclopsConfig passes, so both
        // clients see matching values.
        return new OlympusConfig(AppConfig.getAppDomain(), UaInfoHelper.getUAInfo(), AppConfig.getProteusEndpoint(), AppConfig.isNSAEnabled());
    }

    public static ErrorReporterConfig getErrorReporterConfig()
    {
        return new ErrorReporterConfig(
            AppConfig.getBuildDate(), AppConfig.isErrorReportingEnabled(), AppConfig.shouldCrashOnSilentError(), AppConfig.getCrittercismAppKey());
    }

    public static LoggingConfig getLoggingConfig()
    {
        return new LoggingConfig(AppConfig.getLogFilePrefix(), AppConfig.getLogPattern(), AppConfig.getLogFileSize());
    }

    public static DoorConfig getDoorConfig()
    {
        // Door takes the user-agent info as its key-value string form, not as the UAInfo object.
        return new DoorConfig(AppConfig.getDoorSocketTimeoutMillis(), AppConfig.isTraceEnabledOnDoor(), UaInfoHelper.getUAInfo().getKeyValueString());
    }

    public static List<ConnectionConfig> getDefaultConnectionConfigs()
    {
        // The 4 is only a starting capacity, and the list grows if AppConfig gives more ports.
        List<ConnectionConfig> connectionConfigs = new ArrayList<>(4);
        String rtlsDefaultHost = AppConfig.getRTLSDefaultHost();
        // RTLS entries are added before TLS entries, each in the order AppConfig returns its
        // ports, and every entry passes false as its last flag. With RTLS ports {a, b} and TLS
        // port {c}, the list is [RTLS:a, RTLS:b, TLS:c]. If both port lists are empty, the list is
        // empty but not null.
        for (int port : AppConfig.getRTLSDefaultPorts()) {
            connectionConfigs.add(new ConnectionConfig(rtlsDefaultHost, port, Protocol.RTLS, false));
        }
        String tlsDefaultHost = AppConfig.getTLSDefaultHost();
        for (int port : AppConfig.getTLSDefaultPorts()) {
            connectionConfigs.add(new ConnectionConfig(tlsDefaultHost, port, Protocol.TLS, false));
        }
        return connectionConfigs;
    }

    public static StreamConfig getStreamConfig()
    {
        return new StreamConfig(AppConfig.getAppDomain(), DisplayStrings.getAppVersionInfo(), AppConfig.getNotifierName());
    }

    public static CyclopsConfig getCyclopsConfig()
    {
        return new CyclopsConfig(AppConfig.getAppDomain(), UaInfoHelper.getUAInfo(), AppConfig.getCyclopsEndPoint(), AppConfig.getCyclopsTenant(),
            AppConfig.isNSAEnabled());
    }

    public static CollectionServiceConfig getCollectionServiceConfig()
    {
        return new CollectionServiceConfig(AppConfig.getCollectionsEndPoint());
    }

    public static MessagingConfig getMessagingConfig()
    {
        return new MessagingConfig(AppConfig.getTimeoutInMillisForIndiMessage(), AppConfig.isRetryNeededForIndiMessage(),
            AppConfig.getTimeoutInMillisForGroupMessage(), AppConfig.isRetryNeededForGroupMessage(),
            AppConfig.getTimeoutInMillisForDeleteMessage(), AppConfig.isRetryNeededForDeleteMessage(),
            AppConfig.getTimeoutInMillisForEditMessage(), AppConfig.isRetryNeededForEditMessage());
    }

    public static GAConfig getGAConfig()
    {
        return new GAConfig(AppConfig.getGATrackerId(), AppConfig.getGALogLevel());
    }

    public static HestiaConfig getHestiaConfig()
    {
        return new HestiaConfig(AppConfig.getHestiaEndPoint());
    }

    /**
     * Reads the domain from the given config, which getOlympusConfig fills from
     * AppConfig.getAppDomain().
     */
    public static String provideAppDomain(OlympusConfig olympusConfig)
    {
        return olympusConfig.getAppDomain();
    }

    /**
     * This is the same version string that goes into StreamConfig and the user-agent info.
     */
    public static String provideAppVersionInfo()
    {
        return DisplayStrings.getAppVersionInfo();
    }
}
