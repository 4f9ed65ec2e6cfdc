/*
 * Reports notification analytics through a UITracker under the notifications category, with
 * triggered or clicked as the action and the caller's label passed through unchanged.
 */
package to.go.talrolor.analytics.uiAnalytics;

import to.go.talrolor.analytics.UITracker;

/**
 * All UI_Analytics for Notifications
 **/
public class NotificationEvents {
  private static final String NOTIFICATIONS = "notifications";
  private static final String TRIGGERED = "triggered";
  private static final String CLICKED = "clicked";

  /**
   * Public constants that no method in this class uses; they are available to callers as label
   * values.
   */
  public static final String SPECIAL = "special";
  public static final String NO_AUTH = "no_auth";
  public static final String NO_TEAM = "no_team";

  private final UITracker _uiTracker;

  public NotificationEvents(UITracker uiTracker) {
    _uiTracker = uiTracker;
  }

  public void triggered(String label) {
    _uiTracker.sendEvent(NOTIFICATIONS, TRIGGERED, label);
  }

  public void clicked(String label) {
    _uiTracker.sendEvent(NOTIFICATIONS, CLICKED, label);
  }
}
