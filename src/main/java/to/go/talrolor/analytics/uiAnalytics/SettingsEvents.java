/*
 * Reports settings-screen analytics through a TeamEventReporter. Most methods send the settings
 * category with a fixed action and sometimes a label. The toggle methods map a boolean to
 * on-to-off or off-to-on, and the DND methods label the event with the DndSource string.
 * darkModeChanged instead sends dark_mode and the toggle label as its only two arguments.
 */
package to.go.talrolor.analytics.uiAnalytics;

import to.go.talrolor.analytics.TeamEventReporter;

public class SettingsEvents {
  private static final String SETTINGS = "settings";
  private static final String DND_OFF = "dnd_off";
  private static final String DND_ON = "dnd_on";
  private static final String ON_TO_OFF = "on-to-off";
  private static final String OFF_TO_ON = "off-to-on";
  private static final String REQUEST_A_FEATURE = "request_a_feature";
  private static final String REPORT_BUG = "report_bug";
  private static final String AUTO_DOWNLOAD_IMAGES = "auto_download_images";
  private static final String VIBRATE_TOGGLE = "vibrate_toggle";
  private static final String NOTIFICATION_SOUND_CHANGED = "notification_sound_changed";
  private static final String DARK_MODE = "dark_mode";

  private final TeamEventReporter _eventReporter;

  public SettingsEvents(TeamEventReporter _eventReporter) {
    this._eventReporter = _eventReporter;
  }

  public void dndOn(DndSource source) {
    // A null source throws a NullPointerException at getSourceString, before anything is sent.
    _eventReporter.sendEvent(SETTINGS, DND_ON, source.getSourceString());
  }

  public void dndOff(DndSource source) {
    _eventReporter.sendEvent(SETTINGS, DND_OFF, source.getSourceString());
  }

  public void requestAFeature() {
    _eventReporter.sendEvent(SETTINGS, REQUEST_A_FEATURE);
  }

  public void reportBug() {
    _eventReporter.sendEvent(SETTINGS, REPORT_BUG);
  }

  public void autoDownloadImages(boolean hasAutoDownloadImagesJustBeenEnabled) {
    // true means the setting was just enabled, so the label is "off-to-on"; false gives
    // "on-to-off".
    String eventLabel = hasAutoDownloadImagesJustBeenEnabled ? OFF_TO_ON : ON_TO_OFF;
    _eventReporter.sendEvent(SETTINGS, AUTO_DOWNLOAD_IMAGES, eventLabel);
  }

  public void vibrateToggle(boolean hasJustBeenEnabled) {
    String eventLabel = hasJustBeenEnabled ? OFF_TO_ON : ON_TO_OFF;
    _eventReporter.sendEvent(SETTINGS, VIBRATE_TOGGLE, eventLabel);
  }

  public void notificationSoundChanged(String notificationSound) {
    _eventReporter.sendEvent(SETTINGS, NOTIFICATION_SOUND_CHANGED, notificationSound);
  }

  public void darkModeChanged(boolean hasJustBeenEnabled) {
    String eventLabel = hasJustBeenEnabled ? OFF_TO_ON : ON_TO_OFF;
    _eventReporter.sendEvent(DARK_MODE, eventLabel);
  }

  /**
   * Where a DND change came from. Each constant carries the lowercase string sent as the event
   * label; for example, OVERFLOW_MENU sends "overflow".
   */
  public enum DndSource {
    PROFILE_SCREEN("profile_screen"),
    OVERFLOW_MENU("overflow");

    private final String _source;

    DndSource(String source) {
      _source = source;
    }

    public String getSourceString() {
      return _source;
    }
  }
}
