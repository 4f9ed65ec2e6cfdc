/*
 * Builds a new UAInfo on each call from the fixed platform name "Android", the app domain, the
 * version string, the current locale and the device details.
 */
package to.go.talrolor.config;

import olympus.clients.commons.businessObjects.UAInfo;

import to.go.talrolor.utils.LocaleUtils;
import to.go.ui.utils.DisplayStrings;

public class UaInfoHelper
{
    public static UAInfo getUAInfo()
    {
        return new UAInfo("Android", AppConfig.getAppDomain(), DisplayStrings.getAppVersionInfo(), LocaleUtils.getCurrentLocale(),
            DisplayStrings.getDeviceDetailsInfo());
    }
}
