/*
 * Looks settings up by key in layers. A system property with the goto. prefix is checked first,
 * then a Properties object read from the bundled resource and the optional config file.
 * getProperties loads that object lazily with double-checked locking on a volatile field, and init
 * replaces it with a fresh read. getString applies the layering, the no-default rule and trimming.
 * The typed helpers parse its result, so every public getter just passes one key to one helper.
 */
package to.go.talrolor.config;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import olympus.clients.commons.businessObjects.Jid;

/**
 * The app's settings: every host, port, URL, id and switch the app reads. Values come from
 * the resource {@value #RESOURCE_NAME} beside this class, overlaid by the properties file named by
 * the system property {@value #CONFIG_FILE_PROPERTY}, overlaid by single system properties
 * "goto.&lt;key&gt;" (e.g. -Dgoto.proteusEndpoint=http://127.0.0.1:18080). Each getter reads the
 * key of its own name (getProteusEndpoint reads "proteusEndpoint"); a missing key is an error,
 * so no address is ever made up here. The settings are read on first use, so GotoApp's logging
 * setup, which runs before {@link #init}, reads them too.
 */
public class AppConfig
{
    /**
     * The name is relative, so Class.getResourceAsStream looks for it in this class's package
     * folder, to/go/talrolor/config/.
     */
    static final String RESOURCE_NAME = "appconfig.properties";
    static final String CONFIG_FILE_PROPERTY = "goto.config";
    static final String SYSTEM_PROPERTY_PREFIX = "goto.";

    /**
     * volatile so that a thread which sees it non-null also sees the fully loaded Properties
     * behind it, which the unlocked first check in getProperties relies on.
     */
    private static volatile Properties _properties;

    public static void init(Context context)
    {
        // init always rereads the files and replaces the settings, even when a getter has already
        // loaded them through getProperties.
        _properties = readSettings();
    }

    private static Properties readSettings()
    {
        Properties properties = new Properties();
        try (InputStream in = AppConfig.class.getResourceAsStream(RESOURCE_NAME)) {
            // getResourceAsStream returns null for a missing resource, and turning that into
            // IOException sends it through the same catch as a read failure.
            if (in == null) {
                throw new IOException("not on the class path");
            }
            properties.load(in);
        } catch (IOException e) {
            // Unchecked, so the getters need not declare it. A missing or unreadable resource
            // fails the first getter that needs the files.
            throw new IllegalStateException("Cannot read resource " + RESOURCE_NAME, e);
        }
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        // An empty path is treated the same as an unset property.
        if (path != null && !path.isEmpty()) {
            try (InputStream in = new FileInputStream(path)) {
                // Loading into the same Properties overwrites only the keys the file has, so a
                // file holding only proteusEndpoint keeps every other value from the resource.
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read config file " + path, e);
            }
        }
        return properties;
    }

    private static Properties getProperties()
    {
        // The volatile field is read once into a local, so the check and the return use the same
        // object.
        Properties properties = _properties;
        if (properties == null) {
            synchronized (AppConfig.class) {
                // Checked again under the lock so that threads which both saw null read the files
                // only once.
                if (_properties == null) {
                    _properties = readSettings();
                }
                properties = _properties;
            }
        }
        return properties;
    }

    static String getString(String key)
    {
        // Read on every call rather than cached, so a system property set at run time takes effect
        // at the next get and overrides both files.
        String value = System.getProperty(SYSTEM_PROPERTY_PREFIX + key);
        if (value == null) {
            value = getProperties().getProperty(key);
        }
        if (value == null) {
            // There is no fallback: a missing key throws, and the message names the key.
            throw new IllegalStateException("AppConfig has no value for " + key);
        }
        // Trimmed, so " 443 " parses as 443 and a value of only spaces becomes empty.
        return value.trim();
    }

    private static boolean getBoolean(String key)
    {
        // parseBoolean is true only for "true" in any case, so "yes", "1" or an empty value give
        // false without an error.
        return Boolean.parseBoolean(getString(key));
    }

    private static int getInt(String key)
    {
        // Throws NumberFormatException for anything that is not a whole number in int range, such
        // as "3000000000".
        return Integer.parseInt(getString(key));
    }

    private static long getLong(String key)
    {
        return Long.parseLong(getString(key));
    }

    /**
     * A comma-separated list; empty gives no ports.
     */
    private static int[] getIntArray(String key)
    {
        String value = getString(key);
        // This check is needed because "".split(",") gives one empty part, which parseInt would
        // reject.
        if (value.isEmpty()) {
            return new int[0];
        }
        // split drops trailing empty parts, so "443,5222," gives [443, 5222]. "443,,5222" throws
        // NumberFormatException on the empty middle part.
        String[] parts = value.split(",");
        int[] ints = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is trimmed, so "443, 5222" also gives [443, 5222].
            ints[i] = Integer.parseInt(parts[i].trim());
        }
        return ints;
    }

    // Identity and build

    public static String getAppDomain() { return getString("appDomain"); }

    public static String getAppVersion() { return getString("appVersion"); }

    public static String getBuildDate() { return getString("buildDate"); }

    public static String getNotifierName() { return getString("notifierName"); }

    public static String getTeamURLDomain() { return getString("teamURLDomain"); }

    public static String getFeedbackEmail() { return getString("feedbackEmail"); }

    // Door

    public static String getTLSDefaultHost() { return getString("tlsDefaultHost"); }

    public static int[] getTLSDefaultPorts() { return getIntArray("tlsDefaultPorts"); }

    public static String getRTLSDefaultHost() { return getString("rtlsDefaultHost"); }

    public static int[] getRTLSDefaultPorts() { return getIntArray("rtlsDefaultPorts"); }

    public static boolean isRTLSEnabled() { return getBoolean("rtlsEnabled"); }

    public static int getDoorSocketTimeoutMillis() { return getInt("doorSocketTimeoutMillis"); }

    public static boolean isTraceEnabledOnDoor() { return getBoolean("traceEnabledOnDoor"); }

    // HTTP endpoints

    public static String getProteusEndpoint() { return getString("proteusEndpoint"); }

    public static boolean isNSAEnabled() { return getBoolean("nsaEnabled"); }

    public static String getCyclopsEndPoint() { return getString("cyclopsEndPoint"); }

    public static String getCyclopsTenant() { return getString("cyclopsTenant"); }

    public static String getCollectionsEndPoint() { return getString("collectionsEndPoint"); }

    public static String getHestiaEndPoint() { return getString("hestiaEndPoint"); }

    public static String getSsoTokenUrl() { return getString("ssoTokenUrl"); }

    public static long getHttpConnectTimeoutSeconds() { return getLong("httpConnectTimeoutSeconds"); }

    public static long getHttpReadTimeoutSeconds() { return getLong("httpReadTimeoutSeconds"); }

    public static long getHttpWriteTimeoutSeconds() { return getLong("httpWriteTimeoutSeconds"); }

    // Web pages

    public static String getFlockOauthBaseUrl() { return getString("flockOauthBaseUrl"); }

    public static String getFlockDiscoverTeamsBaseUrl() { return getString("flockDiscoverTeamsBaseUrl"); }

    public static String getFlockChannelTemplateBaseUrl() { return getString("flockChannelTemplateBaseUrl"); }

    public static String getFlockChannelEditPermissionBaseUrl() { return getString("flockChannelEditPermissionBaseUrl"); }

    public static String getFlockCustomFieldsUpdationBaseUrl() { return getString("flockCustomFieldsUpdationBaseUrl"); }

    public static String getTestingWebifiedActivityBaseURL() { return getString("testingWebifiedActivityBaseURL"); }

    public static boolean shouldShowTestingWebifiedScreen() { return getBoolean("showTestingWebifiedScreen"); }

    public static boolean shouldShowHyperionOption() { return getBoolean("showHyperionOption"); }

    public static int getWebPageProgressThreshold() { return getInt("webPageProgressThreshold"); }

    public static String getFlockAppStoreBaseUrl() { return getString("flockAppStoreBaseUrl"); }

    public static String getFlockAdminBaseUrl() { return getString("flockAdminBaseUrl"); }

    public static String getCallRecordingsBaseUrl() { return getString("callRecordingsBaseUrl"); }

    public static String getFeatureRequestUrl() { return getString("featureRequestUrl"); }

    // Apps and bots

    public static String getTwilioAppId() { return getString("twilioAppId"); }

    public static String getAppearAppId() { return getString("appearAppId"); }

    public static String getReplyAppId() { return getString("replyAppId"); }

    public static String getReactionsAppId() { return getString("reactionsAppId"); }

    public static String getHistorySearchAppId() { return getString("historySearchAppId"); }

    public static String getAudioCallAppName() { return getString("audioCallAppName"); }

    public static String getMeBotGuid() { return getString("meBotGuid"); }

    /**
     * Reads no setting and builds the Jid from its arguments, in the same shape that
     * TeamModule.provideUserJid uses.
     */
    public static Jid getMeBotJid(String meBotGuid, String appDomain) { return new Jid(meBotGuid, appDomain, null); }

    // Messaging

    public static long getTimeoutInMillisForIndiMessage() { return getLong("timeoutInMillisForIndiMessage"); }

    public static boolean isRetryNeededForIndiMessage() { return getBoolean("retryNeededForIndiMessage"); }

    public static long getTimeoutInMillisForGroupMessage() { return getLong("timeoutInMillisForGroupMessage"); }

    public static boolean isRetryNeededForGroupMessage() { return getBoolean("retryNeededForGroupMessage"); }

    public static long getTimeoutInMillisForDeleteMessage() { return getLong("timeoutInMillisForDeleteMessage"); }

    public static boolean isRetryNeededForDeleteMessage() { return getBoolean("retryNeededForDeleteMessage"); }

    /**
     * Parsed as int, unlike the other message timeouts, so a value above 2147483647 fails to
     * parse.
     */
    public static int getTimeoutInMillisForEditMessage() { return getInt("timeoutInMillisForEditMessage"); }

    public static boolean isRetryNeededForEditMessage() { return getBoolean("retryNeededForEditMessage"); }

    public static long getTimeoutForOnlineMentionsInMillis() { return getLong("timeoutForOnlineMentionsInMillis"); }

    public static long getSendingNotificationAcksTaskPeriodInSeconds() { return getLong("sendingNotificationAcksTaskPeriodInSeconds"); }

    public static int getStickersRefreshIntervalSeconds() { return getInt("stickersRefreshIntervalSeconds"); }

    public static long getThemeSwitchDialogDismissTimeoutMillis() { return getLong("themeSwitchDialogDismissTimeoutMillis"); }

    // Files

    public static long getFileSizeLimitBytes() { return getLong("fileSizeLimitBytes"); }

    public static String getImageFolderName() { return getString("imageFolderName"); }

    public static String getAvatarFolderName() { return getString("avatarFolderName"); }

    public static String getDownloadFolderName() { return getString("downloadFolderName"); }

    // Logging and error reporting

    public static String getLogFilePrefix() { return getString("logFilePrefix"); }

    public static String getLogPattern() { return getString("logPattern"); }

    /**
     * Returned as text, and nothing here checks its format.
     */
    public static String getLogFileSize() { return getString("logFileSize"); }

    public static boolean isErrorReportingEnabled() { return getBoolean("errorReportingEnabled"); }

    public static boolean shouldCrashOnSilentError() { return getBoolean("crashOnSilentError"); }

    public static String getCrittercismAppKey() { return getString("crittercismAppKey"); }

    // Third-party services and debug switches

    public static String getFCMSenderID() { return getString("fcmSenderID"); }

    public static String getFirebaseApplicationId() { return getString("firebaseApplicationId"); }

    public static boolean isAppsFlyerEnabled() { return getBoolean("appsFlyerEnabled"); }

    public static String getAppsFlyerKey() { return getString("appsFlyerKey"); }

    public static String getPendoAppKey() { return getString("pendoAppKey"); }

    public static String getGATrackerId() { return getString("gaTrackerId"); }

    /**
     * Parsed as int, and nothing here limits which numbers are accepted.
     */
    public static int getGALogLevel() { return getInt("gaLogLevel"); }

    public static boolean isFBReportingEnabled() { return getBoolean("fbReportingEnabled"); }

    public static boolean isAnrWatchDogEnabled() { return getBoolean("anrWatchDogEnabled"); }

    public static boolean isStrictModeEnabled() { return getBoolean("strictModeEnabled"); }

    public static boolean isStethoEnabled() { return getBoolean("stethoEnabled"); }
}
