/*
 * Collects app and device details and renders them as one semicolon-separated key=value string,
 * mixing constructor values with fixed or platform-read ones.
 */
package olympus.clients.commons.businessObjects;

import android.os.Build;

import olympus.clients.commons.TimeZoneUtils;

public class UAInfo {

    /**
     * The same for every instance. osVersion below is read from the Android build once, when the
     * class loads.
     */
    private static final String deviceType = "mobile";
    private static final String osVersion = Build.VERSION.RELEASE;
    private final String appName;
    private final String appVersion;
    private final String os;
    private final String locale;
    private final String deviceModel;

    public UAInfo(String os, String appName, String appVersion, String locale, String deviceModel) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.os = os;
        this.locale = locale;
        this.deviceModel = deviceModel;
    }

    public String getKeyValueString() {
        // The time zone is looked up on each call, so the result can differ between calls. Null
        // fields appear as the text null.
        return "device-type=" + deviceType
                + ";os=" + os
                + ";os-version=" + osVersion
                + ";app-name=" + appName
                + ";app-version=" + appVersion
                + ";device-model=" + deviceModel
                + ";timezone=" + TimeZoneUtils.getTimeZoneValue()
                + ";locale="+ locale;
    }
}
